/*
 * Chooses the name-based adapter for enum fields whose type implements EnumName, and declines any
 * enum that the inherited isMapped check reports as mapped for the converter. The adapter keeps
 * only the enum class, so createAdapter needs nothing from the converter.
 */
package br.gov.bradebex.esus.sync.common.api.adapter;

import br.gov.bradebex.esus.sync.common.api.TransportConverter;
import br.gov.bradebex.esus.sync.common.api.TransportField;
import br.gov.bradebex.esus.sync.common.api.TransportFieldAdapterFactory;
import br.gov.bradebex.esus.sync.common.api.type.EnumName;

import java.lang.reflect.Field;

/**
 * Adapter para converter o campo enum para nome e vice-versa.
 */
public class TransportFieldAdapterEnumNameFactory<D, TE extends Enum<TE> & EnumName>
		extends TransportFieldAdapterFactory<D, TE, String> {

	public TransportFieldAdapterEnumNameFactory() {
		super(-1001);
	}

	@Override
	public boolean isTo(Field transportField, Class<?> transportFieldClass, TransportField annotation,
			TransportConverter converter) {

		if (transportFieldClass.isEnum()) {
			// Both conditions are required: the enum implements EnumName and isMapped returns
			// false for it.
			return EnumName.class.isAssignableFrom(transportFieldClass)
					&& !isMapped(transportFieldClass, converter);
		}

		return false;
	}

	@Override
	public String getKeyForCacheAdapter(Field transportField, Class<?> transportFieldClass, TransportField annotation) {
		// Appending the interface name keeps this key apart from the plain enum factory's key: an
		// enum a.B gives a.B<- followed by the EnumName class name, where the plain enum factory
		// uses just a.B.
		return transportFieldClass.getName() + "<-" + EnumName.class.getName();
	}

	@Override
	public TransportFieldAdapterEnumName<D, TE> createAdapter(Field transportField,
			Class<?> transportFieldClass, TransportField annotation, TransportConverter converter) {

		return new TransportFieldAdapterEnumName<D, TE>((Class<TE>) transportFieldClass);
	}
}
