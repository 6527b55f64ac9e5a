package br.gov.bradebex.esus.sync.common.api.exception;

/**
 * Exceção gerada quando é encontrado uma classe que não foi mapeada em sua
 * configuração.
 */
public class TransportClassNotMappedException extends TransportConfigException {
	private static final long serialVersionUID = 1L;

	public TransportClassNotMappedException() {
	}

	/**
	 * Extends TransportConfigException, so it is unchecked and is caught by any handler for
	 * configuration errors.
	 */
	public TransportClassNotMappedException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public TransportClassNotMappedException(String detailMessage) {
		super(detailMessage);
	}

	public TransportClassNotMappedException(Throwable throwable) {
		super(throwable);
	}

}
