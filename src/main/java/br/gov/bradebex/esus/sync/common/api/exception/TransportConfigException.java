/*
 * Unchecked exception for transport configuration problems, such as a list element type with no
 * adapter factory. Its constructors only forward the message and cause to RuntimeException.
 */
package br.gov.bradebex.esus.sync.common.api.exception;

/**
 * Erro gerado quando ocorre algum problema com configurações.
 */
public class TransportConfigException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public TransportConfigException() {
	}

	public TransportConfigException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public TransportConfigException(String detailMessage) {
		super(detailMessage);
	}

	public TransportConfigException(Throwable throwable) {
		super(throwable);
	}

}
