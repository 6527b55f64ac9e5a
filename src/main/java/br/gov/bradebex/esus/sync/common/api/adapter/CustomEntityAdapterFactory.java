/*
 * Builds field adapters from the adapter class named in a field's TransportField annotation, but
 * only when that annotation names something other than the TransportFieldAdapter interface itself.
 * isTo accepts such fields, and the cache key is that adapter class's name, so every field naming
 * the same class shares one key. createAdapter instantiates the class reflectively, first asking
 * the converter for a concrete class when the named one is an interface or abstract.
 */
package br.gov.bradebex.esus.sync.common.api.adapter;

import br.gov.bradebex.esus.sync.common.api.TransportConverter;
import br.gov.bradebex.esus.sync.common.api.TransportField;
import br.gov.bradebex.esus.sync.common.api.TransportFieldAdapter;
import br.gov.bradebex.esus.sync.common.api.TransportFieldAdapterFactory;
import br.gov.bradebex.esus.sync.common.api.util.ReflectionUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Adapter para quando existe um adaptador personalizado para esta finalidade
 */
public class CustomEntityAdapterFactory<D, TV, DV> extends TransportFieldAdapterFactory<D, TV, DV> {

	public CustomEntityAdapterFactory() {
		// Integer.MIN_VALUE is the lowest int, below the -3000 to -1000 values the other factories
		// here pass to the same base constructor.
		super(Integer.MIN_VALUE);
	}

	@Override
	public boolean isTo(Field transportField, Class<?> transportFieldClass, TransportField annotation,
			TransportConverter converter) {

		// TransportFieldAdapter.class serves as the unset marker for adapter(), so only a field
		// that explicitly names some other adapter class matches.
		return annotation != null && annotation.adapter() != TransportFieldAdapter.class;
	}

	@Override
	public String getKeyForCacheAdapter(Field transportField, Class<?> transportFieldClass, TransportField annotation) {
		// Dereferences annotation without a check, so this expects a field that isTo accepted.
		return annotation.adapter().getName();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public TransportFieldAdapter<D, TV, DV> createAdapter(Field transportField, Class<?> transportFieldClass,
			TransportField annotation, TransportConverter converter) {
		Class adapterClass = annotation.adapter();

		// Same marker check as isTo, giving null when no adapter class was named.
		if (adapterClass == TransportFieldAdapter.class) {
			return null;
		}

		if (adapterClass.isInterface() || Modifier.isAbstract(adapterClass.getModifiers())) {
			// newInstance cannot build an interface or abstract class, so the converter supplies a
			// class to instantiate in its place.
			adapterClass = converter.getFieldAdapterClass(adapterClass);
		}

		// A classe do adaptador não precisa de Generic, pois o tipo já definido no
		// createAdapter
		return (TransportFieldAdapter<D, TV, DV>) ReflectionUtil.newInstance(adapterClass);
	}
}
