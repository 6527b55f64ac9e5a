package br.gov.bradebex.esus.sync.common.api.type;

/**
 * Enum convertido para a sua posição, e de volta a partir dela.
 */
public interface EnumOrdinal {
}
