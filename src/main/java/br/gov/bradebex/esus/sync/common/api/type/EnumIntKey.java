/*
 * getIntKey supplies the int that stands for the constant on the data side.
 */
package br.gov.bradebex.esus.sync.common.api.type;

/**
 * Enum convertido para a sua chave inteira, e de volta a partir dela.
 */
public interface EnumIntKey {

	int getIntKey();
}
