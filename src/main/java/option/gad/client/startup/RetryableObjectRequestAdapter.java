/*
 * Sends a Java object to a URL resolved against a codebase and returns the decompressed response
 * as a byte array, retrying until a time limit passes. doRequest keeps the path, request and
 * codebase in fields and loops. In each attempt, requestThread submits request() to a new
 * low-priority worker, and getResult then waits on that Future through loadResource. Unlike the
 * byte-array adapter, this one compresses the request with CompressData.compressUnsafe and reads
 * the reply through an ObjectInputStream that admits only a byte array. Attempts share fields, so
 * requestThread must come before getResult, and concurrent doRequest calls on one instance would
 * overwrite each other's state.
 */
package option.gad.client.startup;

import com.kt.util.CompressData;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

import option.gad.core.io.FileIOUtil;
import option.gad.core.util.TimeUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RetryableObjectRequestAdapter implements GdObjectRequestAdapter{
	

	
	
	/**
	 * ログ
	 */
	protected static Log mLog = LogFactory.getLog(RetryableObjectRequestAdapter.class);
	
	/**
	 * responseを受け取るFuture
	 */
	protected Future<Object> mResultFuture;	
	
	
	/**
	 * 実際のcontextPath
	 */
	protected String mContextPath;
	
	/**
	 * 実際のrequest
	 */
	protected Object mRequest;
	
	/**
	 * 実際のcodebase
	 */
	protected URL mCodebase;

	/**
	 * キャッシュされるresource
	 */
	protected Object mKeepResource;
	
	/**
	 * connect time out
	 */
	protected int mConnectTimeOut = 60000;
	
	/**
	 * read time out
	 */
	protected int mReadTimeOut = 60000;
	
	/**
	 * リトライ タイムアウト
	 */
	protected int mRetryTimeOut = 180000;
	
	/**
	 * リトライ間隔時間
	 */
	protected int mRetryInterval = 10000;
	
	/**
	 * リトライ実行カウンタ
	 */
	protected int mRetryCount = 0;
	
	
	/**
	 * リトライ タイムアウトまでrequestを繰り返し、responseを返す
	 */
	public byte[] doRequest(String p_contextPath, Object p_request  , URL p_codebase){

	    //request
	    this.mContextPath = p_contextPath;
	    this.mRequest = p_request;
	    this.mCodebase = p_codebase;
	    // Resetting the cache forces getResult to wait on this call's own Future.
	    mKeepResource = null;
	    
	    //request
	    Exception _exception = null;
	    // The time check comes before each attempt, so the limit bounds when attempts may start,
	    // not how long the last one runs. With the defaults, attempts that fail at once give an
	    // attempt roughly every 10000 ms until more than 180000 ms have elapsed.
	    long _current = System.currentTimeMillis();
		for(mRetryCount = 0; true ; mRetryCount++){
			long _now = System.currentTimeMillis();
		    if ( (_now - _current) > mRetryTimeOut  ){
		    	mLog.error("resource request failure contextPath[" + mContextPath  + "] " +
		    			"time[" + (_now - _current) + "]ms " +
		    			"retry[" + mRetryCount + "]");		    	
				// Wraps the last failure seen. A negative mRetryTimeOut throws on the first pass,
				// with a null cause.
				throw new RuntimeException(_exception);		    	
		    }
			Object _result;
			try {
				//リクエスト
				requestThread();
				//レスポンス
				_result = getResult();
			} catch (Exception _handledException) {
				_exception = _handledException;
				// The pause and continue skip the cast below, so only a successful attempt reaches
				// the return.
				TimeUtil.sleep(mRetryInterval);
				continue;
			}
			// This cast sits outside the try, so a result that is not a byte array ends the call
			// with ClassCastException instead of starting another attempt.
			return (byte[])_result;
		}
	}	

	/**
	 * Creates a fresh minimum-priority cached pool for each attempt and stores the Future of one
	 * request() call, replacing the previous Future.
	 */
	protected void requestThread(){
		mResultFuture =
			Executors
			.newCachedThreadPool(new ThreadFactory() {
				public Thread newThread(Runnable p_runnable) {
					Thread _result = new Thread(p_runnable);
					_result.setPriority(Thread.MIN_PRIORITY);
					return _result;
				}								
			})
			.submit(new Callable<Object>(){
				@Override
				public Object call() throws Exception {
					return request();
				}
		});
	}
	
	
	/**
	 * Resolves mContextPath against mCodebase, posts the compressed request object, then
	 * deserializes and decompresses the reply. Errors are logged at debug level and rethrown as
	 * RuntimeException, so Future.get reports them to loadResource.
	 */
	protected Object request(){
        ObjectOutputStream _output = null;
        ObjectInputStream _input = null;
        URL _url = null;
        try{
           _url = new URL(mCodebase, mContextPath);
           mLog.debug("url[" + _url + "]");
           URLConnection _connection = _url.openConnection();
           _connection.setConnectTimeout(mConnectTimeOut);
           _connection.setReadTimeout(mReadTimeOut);
           _connection.setDoOutput(true);
           _connection.setDoInput(true);
           _connection.setUseCaches(false);
           _connection.setRequestProperty("Content-type", "application/octet-stream");
	       _output = new ObjectOutputStream(_connection.getOutputStream());
	       _output.writeObject(CompressData.compressUnsafe(mRequest));
	       // resolveClass is consulted for each class descriptor in the reply. Any name other than
	       // that of byte[] raises InvalidClassException before the class is loaded, which fails
	       // this attempt.
	       _input = new ObjectInputStream(_connection.getInputStream()){
	           @Override
	           protected Class<?> resolveClass(ObjectStreamClass p_desc) throws IOException, ClassNotFoundException {
	               if (!byte[].class.getName().equals(p_desc.getName())){
	                   throw new InvalidClassException(p_desc.getName(), "unexpected response class");
	               }
	               return super.resolveClass(p_desc);
	           }
	       };
	       byte[] _bytes = (byte[])_input.readObject();
	       return _bytes == null ? null : CompressData.decompress(_bytes);

        }catch(Exception e){
           mLog.debug("urlconnection failure url[" + _url + "]" , e);
           throw new RuntimeException(e);
        }finally{
           // The input stream is closed before the output stream, and both closes run even when
           // the exchange failed partway.
           FileIOUtil.close(_input);
           FileIOUtil.close(_output);
        }
		
	}
	
	/**
	 * キャッシュされたresourceを返す、なければ読み込む
	 * @return resource
	 */
	protected Object getResult(){
		// A cached non-null value is returned directly; otherwise the Future is read and its
		// result is cached.
		Object _result = mKeepResource;
		if (_result == null){
			//取得
			_result = loadResource();
			mKeepResource = _result;
		}
		return _result;
	}
	
	/**
	 * Futureからresourceを読み込む
	 * @return resource
	 */
	protected <R> R loadResource(){

		long _current = System.currentTimeMillis();
		mLog.info("loading start contextPath[" + mContextPath + "] retry[" + mRetryCount + "]");

		// Without an earlier requestThread call there is no Future, and loading fails here.
		if (mResultFuture == null) {
			mLog.warn("loading failure contextPath[" + mContextPath + "] retry[" + mRetryCount + "]");
			throw new IllegalStateException("resultFuture is null");
		}

		@SuppressWarnings("unchecked")
		R _result = null;
		try {
			// Blocks until request() completes. Its RuntimeException comes back wrapped in an
			// ExecutionException and is rewrapped so doRequest can retry.
			_result = (R)mResultFuture.get();
		} catch (Exception e) {
			long _now = System.currentTimeMillis();
			mLog.warn("loading failure contextPath[" + mContextPath + "] " +
					"time[" + (_now - _current) + "]ms retry[" + mRetryCount + "]" , e );
			throw new RuntimeException(e);
		}

		long _now = System.currentTimeMillis();
		// A null response counts as a failure, so doRequest retries instead of returning null.
		if (_result == null){
			mLog.warn("loading failure contextPath[" + mContextPath + "] " +
					"time[" + (_now - _current) + "]ms retry[" + mRetryCount + "]");
			throw new IllegalStateException("resource is null");
		}
							
		mLog.info("loading completion contextPath[" + mContextPath + "] " +
				"time[" + (_now - _current) + "]ms retry[" + mRetryCount + "]");
		return _result;
	}
	
	
	/**
	 * The timeout and retry settings are in milliseconds and take effect on the next request or
	 * doRequest call.
	 */
	public void setConnectTimeout(int p_connectTimeOut){
		mConnectTimeOut = p_connectTimeOut;
	}
	
	public void setReadTimeout(int p_readTimeOut){
		mReadTimeOut = p_readTimeOut;
	}
	
	public void setRetryTimeout(int p_retryTimeOut){
		mRetryTimeOut = p_retryTimeOut;
	}
	
	public void setRetryInterval(int p_retryInterval){
		mRetryInterval = p_retryInterval;
	}
	
}
