/*
 * Chooses the position-based enum adapter for any transport field whose type is an enum, pairing
 * it with the data enum class the converter reports for that transport enum.
 */
package br.gov.bradebex.esus.sync.common.api.adapter;

import br.gov.bradebex.esus.sync.common.api.TransportConverter;
import br.gov.bradebex.esus.sync.common.api.TransportField;
import br.gov.bradebex.esus.sync.common.api.TransportFieldAdapterFactory;

import java.lang.reflect.Field;

/**
 * Adapter para converter o valor enum de Transport no enum de Data.
 */
public class TransportFieldAdapterEnumFactory<D, TE extends Enum<TE>, DE extends Enum<DE>>
		extends TransportFieldAdapterFactory<D, TE, DE> {

	public TransportFieldAdapterEnumFactory() {
		// The int key, long key, name and ordinal factories pass -1001, next to this -1000, and
		// they also accept enums; the base class decides how these values order the factories.
		super(-1000);
	}

	@Override
	public boolean isTo(Field transportField, Class<?> transportFieldClass, TransportField annotation,
			TransportConverter converter) {

		// True for every enum, including those that the more specific enum factories also accept.
		return transportFieldClass.isEnum();
	}

	@Override
	public String getKeyForCacheAdapter(Field transportField, Class<?> transportFieldClass, TransportField annotation) {
		return transportFieldClass.getName();
	}

	@Override
	public TransportFieldAdapterEnum<D, TE, DE> createAdapter(Field transportField,
			Class<?> transportFieldClass, TransportField annotation, TransportConverter converter) {

		// Unchecked cast: the class returned by getDataClass must be an enum, because the
		// positional lookup reads its enum constants.
		Class<DE> dataEnumClass = (Class<DE>) converter.getDataClass(transportFieldClass);

		return new TransportFieldAdapterEnum<D, TE, DE>((Class<TE>) transportFieldClass, dataEnumClass);
	}
}
