/*
 * Adds overloads that take a Version; TransportEntityStructure.toTransport calls the versioned
 * toTransportValue whenever an adapter implements this interface.
 */
package br.gov.bradebex.esus.sync.common.api;

/**
 * Adaptador que recebe a versão para a qual o transport é gerado.
 */
public interface TransportFieldVersionedAdapter<D, TV, DV> extends TransportFieldAdapter<D, TV, DV> {

	DV toDataValue(TV transportValue, D parent, Version version);

	TV toTransportValue(DV dataValue, Version version);
}
