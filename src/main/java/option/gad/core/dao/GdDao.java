/*
 * A runtime-retained marker for DAO classes that names their entity type. AbstractCsvDao reads
 * entity() in its constructor, and GdInjector injects only fields whose type carries this
 * annotation.
 */
package option.gad.core.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * DAOクラスとそのエンティティの型を示します。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GdDao {

	Class<?> entity();
}
