/*
 * Unchecked base exception for transport errors, extended by TransportNewInstanceException. It is
 * separate from TransportConfigException, so a handler for one does not catch the other.
 */
package br.gov.bradebex.esus.sync.common.api.exception;

public class TransportException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public TransportException() {
    }

    public TransportException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public TransportException(String detailMessage) {
        super(detailMessage);
    }

    public TransportException(Throwable throwable) {
        super(throwable);
    }

}
