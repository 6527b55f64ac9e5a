package br.gov.bradebex.esus.sync.common.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marca um atributo público do transport que é convertido para o atributo de mesmo nome do data.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TransportField {

	/**
	 * Nome do atributo no data. The default "\null" means the transport field's own name.
	 */
	String name() default "\null";

	/**
	 * Adaptador personalizado. The default, TransportFieldAdapter.class, means none.
	 */
	@SuppressWarnings("rawtypes")
	Class<? extends TransportFieldAdapter> adapter() default TransportFieldAdapter.class;
}
