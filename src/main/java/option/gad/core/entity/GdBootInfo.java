/*
 * A serializable base for boot information that declares no fields of its own.
 */
package option.gad.core.entity;

import java.io.Serializable;

/**
 * 起動情報です。フィールド名と同じ名前の起動パラメータが設定されます。
 */
public class GdBootInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
