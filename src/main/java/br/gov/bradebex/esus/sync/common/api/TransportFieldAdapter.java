/*
 * Two-way value conversion for one field: toDataValue also receives the data object being filled,
 * while toTransportValue receives only the value.
 */
package br.gov.bradebex.esus.sync.common.api;

/**
 * Converte o valor de um atributo do transport (TV) para o valor do atributo do data (DV) e
 * vice-versa. D é o data que recebe o valor.
 */
public interface TransportFieldAdapter<D, TV, DV> {

	DV toDataValue(TV transportValue, D parent);

	TV toTransportValue(DV dataValue);
}
