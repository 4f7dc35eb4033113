/*
 * Reads one application parameter by key, converts its text to the type of the closure's first
 * generic argument, and runs the closure with the converted value. An empty value leaves the
 * closure unrun, and so does Boolean or Integer text that does not parse.
 */
package option.gad.client.util;

import com.kt.util.StringUtil;

import alvelia.ui.MainApplication;

import option.gad.core.util.Closure;
import option.gad.core.util.ReflectUtil;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * <p>
 * GdBootParamUtilです.<br>
 * 起動パラメータをclosureの引数型に変換して渡します.<br>
 * </p>
 * 
 */
public class GdBootParamUtil {
	

	/**
	 * constructor
	 */
	protected GdBootParamUtil(){
		
	}

	/**
	 * アプリケーションパラメータをclosureの引数型に変換してclosureを実行する
	 * @param p_application アプリケーション
	 * @param p_key パラメータ名
	 * @param p_closure 実行するclosure
	 */
	public static void convert(MainApplication p_application, String p_key, Closure<?, ?> p_closure){
		
		// Records whether a typed branch ran, so that the raw-string fallback runs only for other
		// argument types.
		boolean _isHandled = false;
		
		String _value = p_application.getApplicationParameter(p_key);
		// When StringUtil.isEmpty reports the value empty, the method returns without calling the
		// closure.
		if (StringUtil.isEmpty(_value)){
			return ;
		}
		
		//closureの引数型
		Class<?> _executeParam = (Class<?>) ReflectUtil.getGenericParameterClasses(p_closure.getClass()).iterator().next();		
		
		// Only the first class returned by ReflectUtil decides the branch. Each check compares
		// exact classes, so at most one typed branch matches.
		if (_executeParam == Boolean.class){
			convertBoolean(_value, (Closure<java.lang.Boolean, Object>)p_closure);
			_isHandled = true;
		}
		if (_executeParam == Integer.class){
			convertInteger(_value, (Closure<java.lang.Integer, Object>)p_closure);
			_isHandled = true;
		}
		if (_executeParam == String.class){
			convertString(_value, (Closure<java.lang.String, Object>)p_closure);
			_isHandled = true;
		}					
		if (!_isHandled){
			convertObject(_value, (Closure<Object, Object>)p_closure);
		}				
		
		
	}
	
	private static void convertBoolean(String p_value, Closure<java.lang.Boolean, Object> p_closure){
		String _value = p_value;
		if (_value == null) return ;
		// The text 0 maps to false and 1 maps to true. Any other text must read true or false
		// ignoring case, so TRUE gives true and yes is dropped.
		if (_value.equals("0")){
			_value = "false";
		}
		if (_value.equals("1")){
			_value = "true";
		}
		if (!_value.equalsIgnoreCase("true") && !_value.equalsIgnoreCase("false")){
			return ;
		}
		p_closure.execute(Boolean.valueOf(_value));
	}

	private static void convertInteger(String p_value, Closure<java.lang.Integer, Object> p_closure){
		// isNumber also accepts text such as 2.5 or 3000000000. Integer.valueOf then throws on it,
		// and the value is skipped.
		if (!NumberUtils.isNumber(p_value)){
			return ;
		}
		//小数や範囲外の値は無視する
		Integer _value;
		try {
			_value = Integer.valueOf(p_value);
		} catch (NumberFormatException e) {
			return ;
		}
		p_closure.execute(_value);
	}

	private static void convertString(String p_value, Closure<java.lang.String, Object> p_closure){
		p_closure.execute(p_value);
	}

	/**
	 * The raw string is passed unchanged for any argument type not handled above.
	 */
	private static void convertObject(String p_value, Closure<Object, Object> p_closure){
		p_closure.execute(p_value);
	}

	
}
