/*
 * Selects and builds the adapter for fields whose declared type is itself a transport entity,
 * meaning a class annotated with TransportEntity or AbstractTransportEntity. createAdapter fetches
 * the converter's structure for that class and wraps it, together with the field, in a
 * TransportFieldAdapterEntity.
 */
package br.gov.bradebex.esus.sync.common.api.adapter;

import br.gov.bradebex.esus.sync.common.api.AbstractTransportEntity;
import br.gov.bradebex.esus.sync.common.api.TransportConverter;
import br.gov.bradebex.esus.sync.common.api.TransportEntity;
import br.gov.bradebex.esus.sync.common.api.TransportEntityStructure;
import br.gov.bradebex.esus.sync.common.api.TransportField;
import br.gov.bradebex.esus.sync.common.api.TransportFieldAdapterFactory;

import java.lang.reflect.Field;

/**
 * Adapter para quando o campo é uma entidade anotada com @TransportEntity
 */
public class TransportFieldAdapterEntityFactory<T, D> extends TransportFieldAdapterFactory<D, T, D> {

	public TransportFieldAdapterEntityFactory() {
		// -3000 is the lowest value passed by the factories here, apart from the custom factory's
		// Integer.MIN_VALUE.
		super(-3000);
	}

	@Override
	public boolean isTo(Field transportField, Class<?> transportFieldClass, TransportField annotation,
			TransportConverter converter) {

		// Either annotation on the field's class qualifies it; the TransportField annotation plays
		// no part in this check.
		return transportFieldClass.isAnnotationPresent(TransportEntity.class)
				|| transportFieldClass.isAnnotationPresent(AbstractTransportEntity.class);
	}

	@Override
	public String getKeyForCacheAdapter(Field transportField, Class<?> transportFieldClass, TransportField annotation) {
		// Keyed by the entity class name alone, so fields of the same entity type produce the same
		// key.
		return transportFieldClass.getName();
	}

	@Override
	public TransportFieldAdapterEntity<T, D> createAdapter(Field transportField, Class<?> transportFieldClass,
			TransportField annotation, TransportConverter converter) {

		TransportEntityStructure<T, D> structure = converter.getStructure(transportFieldClass);

		return new TransportFieldAdapterEntity<T, D>(transportField, converter, structure);
	}
}
