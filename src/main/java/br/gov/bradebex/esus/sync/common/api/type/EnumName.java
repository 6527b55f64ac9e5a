package br.gov.bradebex.esus.sync.common.api.type;

/**
 * Enum convertido para o seu nome, e de volta a partir dele.
 */
public interface EnumName {
}
