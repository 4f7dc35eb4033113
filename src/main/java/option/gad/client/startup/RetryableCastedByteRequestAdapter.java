/*
 * Sends a byte array to a URL resolved against a codebase and returns the decompressed byte
 * response, retrying until a time limit passes. doRequest stores the path, request and codebase in
 * fields, then loops: requestThread submits request() to a new low-priority worker and keeps its
 * Future in mResultFuture, and getResult waits on that Future through loadResource. These steps
 * share the instance fields, so requestThread must run before getResult in each attempt. Two
 * doRequest calls running at once on one instance would overwrite each other's state.
 */
package option.gad.client.startup;

import com.kt.util.CompressData;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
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

public class RetryableCastedByteRequestAdapter implements GdByteRequestAdapter{
	

	
	/**
	 * ログ
	 */
	protected static Log mLog = LogFactory.getLog(RetryableCastedByteRequestAdapter.class);
	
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
	protected byte[] mRequest;
	
	/**
	 * 実際のcodebase
	 */
	protected URL mCodebase;

	/**
	 * キャッシュされるresource
	 */
	protected byte[] mKeepResource;
	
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
	public byte[] doRequest(String p_contextPath, byte[] p_request  , URL p_codebase){

	    //request
	    this.mContextPath = p_contextPath;
	    this.mRequest = p_request;
	    this.mCodebase = p_codebase;
	    // Clearing the cached response makes getResult load from this call's Future instead of
	    // returning a result left over from an earlier doRequest.
	    mKeepResource = null;
	    
	    //request
	    Exception _exception = null;
	    // Elapsed time is measured from this start point, and the check runs before each attempt,
	    // so an attempt that starts just under mRetryTimeOut still runs in full. With the defaults
	    // and attempts that fail at once, an attempt starts about every 10000 ms until more than
	    // 180000 ms have passed, and then the error is thrown.
	    long _current = System.currentTimeMillis();
		for(mRetryCount = 0; true ; mRetryCount++){
			long _now = System.currentTimeMillis();
		    if ( (_now - _current) > mRetryTimeOut  ){
		    	mLog.error("resource request failure contextPath[" + mContextPath  + "] " +
		    			"time[" + (_now - _current) + "]ms " +
		    			"retry[" + mRetryCount + "]");		    	
				// The thrown exception wraps the last caught failure. If mRetryTimeOut is
				// negative, the first check already throws, with a null cause.
				throw new RuntimeException(_exception);		    	
		    }
			try {
				//リクエスト
				requestThread();
				//レスポンス
				return getResult();
			} catch (Exception _handledException) {
				// Any failure, including the null-response error raised in loadResource, is kept
				// for the final error and followed by a pause of mRetryInterval ms before the next
				// attempt.
				_exception = _handledException;
				TimeUtil.sleep(mRetryInterval);
			}
		}
	}	

	/**
	 * Each call builds a new cached thread pool whose threads run at minimum priority, and
	 * replaces mResultFuture with the Future of one request() call.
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
	 * Opens a connection to mContextPath resolved against mCodebase, writes the compressed
	 * request, and returns the decompressed response body. Connect and read limits come from the
	 * fields, in ms. Any failure is logged at debug level and rethrown as RuntimeException, which
	 * reaches loadResource through Future.get.
	 */
	protected byte[] request(){
        ObjectOutputStream _output = null;
        URL _url = null;
        try{
           _url = new URL(mCodebase, mContextPath);
           mLog.debug("url[" + _url + "]");
           URLConnection _connection = _url.openConnection();
           _connection.setConnectTimeout(mConnectTimeOut);
           _connection.setReadTimeout(mReadTimeOut);
           // Enabling output lets a body be written; for an HTTP connection this turns the request
           // into a POST.
           _connection.setDoOutput(true);
           _connection.setDoInput(true);
           _connection.setUseCaches(false);
           _connection.setRequestProperty("Content-type", "application/octet-stream");
	       // The compressed array is sent as a Java-serialized object. The response below is
	       // copied into a buffer through FileIOUtil.write rather than deserialized.
	       _output = new ObjectOutputStream(_connection.getOutputStream());
	       _output.writeObject(CompressData.compress(mRequest));
	       ByteArrayOutputStream _result = new ByteArrayOutputStream();
	       FileIOUtil.write(_result, _connection.getInputStream());
	       byte[] _bytes = _result.toByteArray();
	       return _bytes == null ? null : CompressData.decompress(_bytes);

        }catch(Exception e){
           mLog.debug("urlconnection failure url[" + _url + "]" , e);
           throw new RuntimeException(e);
        }finally{
           FileIOUtil.close(_output);
        }
		
	}
	
	/**
	 * キャッシュされたresourceを返す、なければ読み込む
	 * @return resource
	 */
	protected byte[] getResult(){
		// Only a non-null cached value short-circuits the load. Because doRequest clears the cache
		// and loadResource throws on null, each attempt inside doRequest reads from the current
		// Future.
		byte[] _result = mKeepResource;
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

		// A Future exists only after requestThread has run, so calling this first fails here.
		if (mResultFuture == null) {
			mLog.warn("loading failure contextPath[" + mContextPath + "] retry[" + mRetryCount + "]");
			throw new IllegalStateException("resultFuture is null");
		}

		@SuppressWarnings("unchecked")
		R _result = null;
		try {
			// Blocks until the worker finishes. A failure inside request() arrives as an
			// ExecutionException and is rewrapped, so doRequest catches it and retries.
			_result = (R)mResultFuture.get();
		} catch (Exception e) {
			long _now = System.currentTimeMillis();
			mLog.warn("loading failure contextPath[" + mContextPath + "] " +
					"time[" + (_now - _current) + "]ms retry[" + mRetryCount + "]" , e );
			throw new RuntimeException(e);
		}

		long _now = System.currentTimeMillis();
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
	 * The value set here is read by request() on the next attempt; for URLConnection, 0 means no
	 * limit.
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
