/*
 * A runtime-retained type annotation that gives the section name under which an entity is stored
 * in the data file.
 */
package option.gad.core.entity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * エンティティがデータファイルで保存されるセクション名を示します。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GdEntity {

	String sectionName();
}
