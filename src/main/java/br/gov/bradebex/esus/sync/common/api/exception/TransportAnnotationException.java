/*
 * Signals a problem with transport annotations. As a subclass of TransportConfigException it is
 * unchecked, and any handler for configuration errors also catches it.
 */
package br.gov.bradebex.esus.sync.common.api.exception;

/**
 * Erro gerado quando ocorre algum problema com anotações.
 * 
 * @see br.gov.bradebex.esus.sync.common.api.TransportField
 */
public class TransportAnnotationException extends TransportConfigException {
	private static final long serialVersionUID = 1L;

	public TransportAnnotationException() {
	}

	public TransportAnnotationException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public TransportAnnotationException(String detailMessage) {
		super(detailMessage);
	}

	public TransportAnnotationException(Throwable throwable) {
		super(throwable);
	}

}
