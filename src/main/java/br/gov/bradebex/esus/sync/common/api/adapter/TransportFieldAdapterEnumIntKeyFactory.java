/*
 * Chooses the integer-key adapter for enum fields whose type implements EnumIntKey, and declines
 * any enum that the inherited isMapped check reports as mapped for the converter. The adapter
 * keeps only the enum class, so createAdapter needs nothing from the converter.
 */
package br.gov.bradebex.esus.sync.common.api.adapter;

import br.gov.bradebex.esus.sync.common.api.TransportConverter;
import br.gov.bradebex.esus.sync.common.api.TransportField;
import br.gov.bradebex.esus.sync.common.api.TransportFieldAdapterFactory;
import br.gov.bradebex.esus.sync.common.api.type.EnumIntKey;

import java.lang.reflect.Field;

/**
 * Adapter para converter o campo enum para inteiro e vice-versa.
 */
public class TransportFieldAdapterEnumIntKeyFactory<D, TE extends Enum<TE> & EnumIntKey>
		extends TransportFieldAdapterFactory<D, TE, Integer> {

	public TransportFieldAdapterEnumIntKeyFactory() {
		super(-1001);
	}

	@Override
	public boolean isTo(Field transportField, Class<?> transportFieldClass, TransportField annotation,
			TransportConverter converter) {

		if (transportFieldClass.isEnum()) {
			// Both conditions are required: the enum implements EnumIntKey and isMapped returns
			// false for it.
			return EnumIntKey.class.isAssignableFrom(transportFieldClass)
					&& !isMapped(transportFieldClass, converter);
		}

		return false;
	}

	@Override
	public String getKeyForCacheAdapter(Field transportField, Class<?> transportFieldClass, TransportField annotation) {
		// Appending the interface name keeps this key apart from the plain enum factory's key: an
		// enum a.B gives a.B<- followed by the EnumIntKey class name, where the plain enum factory
		// uses just a.B.
		return transportFieldClass.getName() + "<-" + EnumIntKey.class.getName();
	}

	@Override
	public TransportFieldAdapterEnumIntKey<D, TE> createAdapter(Field transportField,
			Class<?> transportFieldClass, TransportField annotation, TransportConverter converter) {

		return new TransportFieldAdapterEnumIntKey<D, TE>((Class<TE>) transportFieldClass);
	}
}
