/*
 * Base of the factories the converter tries for each annotated field. isTo decides whether the
 * factory handles the field, getKeyForCacheAdapter names the adapter it would make so that equal
 * keys reuse one instance, and createAdapter builds the adapter on a cache miss. The fixed
 * priority given at construction sets where the factory stands in the converter's sorted list.
 */
package br.gov.bradebex.esus.sync.common.api;

import java.lang.reflect.Field;

/**
 * Fábrica de adaptadores de atributo. O TransportConverter tenta as fábricas em ordem crescente de
 * prioridade e usa a primeira cujo isTo aceita o atributo.
 */
public abstract class TransportFieldAdapterFactory<D, TV, DV> {

	private final int priority;

	public TransportFieldAdapterFactory(int priority) {
		this.priority = priority;
	}

	public int getPriority() {
		return priority;
	}

	/**
	 * Field and annotation are null when the factory is asked for the items of a list.
	 */
	public abstract boolean isTo(Field transportField, Class<?> transportFieldClass, TransportField annotation,
			TransportConverter converter);

	/**
	 * Fields that give the same key share one adapter.
	 */
	public abstract String getKeyForCacheAdapter(Field transportField, Class<?> transportFieldClass,
			TransportField annotation);

	public abstract TransportFieldAdapter<D, TV, DV> createAdapter(Field transportField, Class<?> transportFieldClass,
			TransportField annotation, TransportConverter converter);

	/**
	 * Whether the converter pairs this transport class with a data class.
	 */
	protected boolean isMapped(Class<?> transportClass, TransportConverter converter) {
		return converter.hasDataClass(transportClass);
	}
}
