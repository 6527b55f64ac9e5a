/*
 * Unchecked exception for transport parse failures. It extends RuntimeException directly, so
 * handlers for TransportException or TransportConfigException do not catch it.
 */
package br.gov.bradebex.esus.sync.common.api.exception;

public class TransportParseException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public TransportParseException() {
	}

	public TransportParseException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public TransportParseException(String detailMessage) {
		super(detailMessage);
	}

	public TransportParseException(Throwable throwable) {
		super(throwable);
	}

}
