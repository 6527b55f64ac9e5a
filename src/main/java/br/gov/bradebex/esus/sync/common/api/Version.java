package br.gov.bradebex.esus.sync.common.api;

/**
 * Versão para a qual o transport é gerado, implementada pelo tipo de versão de quem usa a
 * biblioteca e repassada aos TransportFieldVersionedAdapter.
 */
public interface Version {
}
