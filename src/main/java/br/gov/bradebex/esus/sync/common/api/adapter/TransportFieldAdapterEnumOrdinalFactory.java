/*
 * Chooses the ordinal adapter for enum fields whose type implements EnumOrdinal, and declines any
 * enum that the inherited isMapped check reports as mapped for the converter. The adapter keeps
 * only the enum class, so createAdapter needs nothing from the converter.
 */
package br.gov.bradebex.esus.sync.common.api.adapter;

import br.gov.bradebex.esus.sync.common.api.TransportConverter;
import br.gov.bradebex.esus.sync.common.api.TransportField;
import br.gov.bradebex.esus.sync.common.api.TransportFieldAdapterFactory;
import br.gov.bradebex.esus.sync.common.api.type.EnumOrdinal;

import java.lang.reflect.Field;

/**
 * Adapter para quando o campo é um enumerável com ordem.
 */
public class TransportFieldAdapterEnumOrdinalFactory<D, TE extends Enum<TE> & EnumOrdinal>
		extends TransportFieldAdapterFactory<D, TE, Integer> {

	public TransportFieldAdapterEnumOrdinalFactory() {
		super(-1001);
	}

	@Override
	public boolean isTo(Field transportField, Class<?> transportFieldClass, TransportField annotation,
			TransportConverter converter) {

		if (transportFieldClass.isEnum()) {
			// Both conditions are required: the enum implements EnumOrdinal and isMapped returns
			// false for it.
			return EnumOrdinal.class.isAssignableFrom(transportFieldClass)
					&& !isMapped(transportFieldClass, converter);
		}

		return false;
	}

	@Override
	public String getKeyForCacheAdapter(Field transportField, Class<?> transportFieldClass, TransportField annotation) {
		// Appending the interface name keeps this key apart from the plain enum factory's key: an
		// enum a.B gives a.B<- followed by the EnumOrdinal class name, where the plain enum
		// factory uses just a.B.
		return transportFieldClass.getName() + "<-" + EnumOrdinal.class.getName();
	}

	@Override
	public TransportFieldAdapterEnumOrdinal<D, TE> createAdapter(Field transportField,
			Class<?> transportFieldClass, TransportField annotation, TransportConverter converter) {

		return new TransportFieldAdapterEnumOrdinal<D, TE>((Class<TE>) transportFieldClass);
	}
}
