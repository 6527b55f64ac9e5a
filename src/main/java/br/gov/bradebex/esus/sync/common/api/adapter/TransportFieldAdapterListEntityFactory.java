/*
 * Selects the list-of-entities adapter for List fields whose element type is annotated with
 * TransportEntity or AbstractTransportEntity; the element type is read from the field's generic
 * declaration. The cache key combines the list class with the element class. createAdapter looks
 * up the converter's structure for the element class and wraps it in a
 * TransportFieldAdapterListEntity.
 */
package br.gov.bradebex.esus.sync.common.api.adapter;

import br.gov.bradebex.esus.sync.common.api.AbstractTransportEntity;
import br.gov.bradebex.esus.sync.common.api.TransportConverter;
import br.gov.bradebex.esus.sync.common.api.TransportEntity;
import br.gov.bradebex.esus.sync.common.api.TransportEntityStructure;
import br.gov.bradebex.esus.sync.common.api.TransportField;
import br.gov.bradebex.esus.sync.common.api.TransportFieldAdapterFactory;
import br.gov.bradebex.esus.sync.common.api.util.ReflectionUtil;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Adapter para quando o campo é uma lista de entidades anotadas com @TransportEntity
 */
public class TransportFieldAdapterListEntityFactory<T, D> extends TransportFieldAdapterFactory<D, List<T>, List<D>> {

	public TransportFieldAdapterListEntityFactory() {
		// -2000 lies between the single-entity factory's -3000 and the plain enum factory's -1000.
		super(-2000);
	}

	@Override
	public boolean isTo(Field transportField, Class<?> transportFieldClass, TransportField annotation,
			TransportConverter converter) {

		if (List.class.isAssignableFrom(transportFieldClass)) {
			// ReflectionUtil reads the element type from the field's declaration, and a null
			// result is rejected.
			Class<?> genericType = ReflectionUtil.getGenericType(transportField);
			return genericType != null
					&& (genericType.isAnnotationPresent(TransportEntity.class) || genericType
							.isAnnotationPresent(AbstractTransportEntity.class));
		}

		return false;
	}

	@Override
	public String getKeyForCacheAdapter(Field transportField, Class<?> transportFieldClass,
			TransportField annotation) {
		Class<?> genericType = ReflectionUtil.getGenericType(transportField);

		// Example: a List field of entity X yields the list class name, then |, then X's full
		// name; genericType is not null-checked here, so this expects a field that isTo accepted.
		return transportFieldClass.getName() + "|" + genericType.getName();
	}

	@SuppressWarnings("unchecked")
	@Override
	public TransportFieldAdapterListEntity<T, D> createAdapter(Field transportField, Class<?> transportFieldClass,
			TransportField annotation, TransportConverter converter) {

		Class<?> genericType = ReflectionUtil.getGenericType(transportField);

		// Unchecked cast: the structure's type parameters are not verified at run time.
		TransportEntityStructure<T, D> structure = (TransportEntityStructure<T, D>) converter
				.getStructure(genericType);

		return new TransportFieldAdapterListEntity<T, D>(converter, structure);
	}
}
