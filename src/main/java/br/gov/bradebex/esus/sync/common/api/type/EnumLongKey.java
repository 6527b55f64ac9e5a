/*
 * getLongKey supplies the long that stands for the constant on the data side.
 */
package br.gov.bradebex.esus.sync.common.api.type;

/**
 * Enum convertido para a sua chave inteira longa, e de volta a partir dela.
 */
public interface EnumLongKey {

	long getLongKey();
}
