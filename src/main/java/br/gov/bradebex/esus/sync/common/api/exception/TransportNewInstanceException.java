package br.gov.bradebex.esus.sync.common.api.exception;

/**
 * Erro gerado quando ocorre problema no processo de instanciar um novo
 * objeto.
 */
public class TransportNewInstanceException extends TransportException {
	/**
	 * Extends TransportException, not TransportConfigException, so configuration-error handlers do
	 * not catch it.
	 */
	private static final long serialVersionUID = 1L;

	public TransportNewInstanceException() {
	}

	public TransportNewInstanceException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public TransportNewInstanceException(String detailMessage) {
		super(detailMessage);
	}

	public TransportNewInstanceException(Throwable throwable) {
		super(throwable);
	}

}
