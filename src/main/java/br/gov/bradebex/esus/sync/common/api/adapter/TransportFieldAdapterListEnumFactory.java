/*
 * Recognizes transport fields declared as a List of an enum type and builds their adapter.
 * createAdapter does not convert the elements itself. It asks the converter for the factory
 * registered for the enum class, has that factory create one element adapter, and wraps it in a
 * TransportFieldAdapterListEnum. getKeyForCacheAdapter and createAdapter read the element type
 * without a null check, so they depend on isTo having accepted the field.
 */
package br.gov.bradebex.esus.sync.common.api.adapter;

import br.gov.bradebex.esus.sync.common.api.TransportConverter;
import br.gov.bradebex.esus.sync.common.api.TransportField;
import br.gov.bradebex.esus.sync.common.api.TransportFieldAdapterFactory;
import br.gov.bradebex.esus.sync.common.api.exception.TransportConfigException;
import br.gov.bradebex.esus.sync.common.api.util.ReflectionUtil;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Fábrica para criar adaptadores do tipo TransportFieldAdapterListEnum.
 * 
 * @see TransportFieldAdapterListEnum
 */
public class TransportFieldAdapterListEnumFactory<T extends Enum<T>, D> extends TransportFieldAdapterFactory<D, List<T>, List<D>> {
	
	public TransportFieldAdapterListEnumFactory() {
		super(-2000);
	}
	
	@Override
	public boolean isTo(Field transportField, Class<?> transportFieldClass, TransportField annotation, TransportConverter converter) {
		// A raw List has no type argument, so getGenericType returns null and the field is not
		// matched.
		if (List.class.isAssignableFrom(transportFieldClass)) {
			Class<?> genericType = ReflectionUtil.getGenericType(transportField);
			return genericType != null && genericType.isEnum();
		}
		return false;
	}

	@Override
	public String getKeyForCacheAdapter(Field transportField, Class<?> transportFieldClass, TransportField annotation) {
		Class<?> genericType = ReflectionUtil.getGenericType(transportField);
		// Example: a List<Status> field gives "java.util.List|pkg.Status", so each enum element
		// type gets its own cached adapter.
		return transportFieldClass.getName() + "|" + genericType.getName();
	}

	@Override
	public TransportFieldAdapterListEnum<T, D> createAdapter(Field transportField, Class<?> transportFieldClass, TransportField annotation, TransportConverter converter) {
		Class<?> genericType = ReflectionUtil.getGenericType(transportField);
		// Field and annotation are passed as null because the lookup goes by the element class
		// alone.
		TransportFieldAdapterFactory<D, T, D> adapterFactory = converter.getFieldAdapterFactory(null, genericType, null);
		
		if (adapterFactory == null) {
			throw new TransportConfigException("Nenhum TransportFieldAdapter configurado para o tipo " + genericType.getName() + 
					", presente na lista do atributo " + transportField.getName() + " do transport " + 
					transportField.getDeclaringClass().getName());
		}

		return new TransportFieldAdapterListEnum<T, D>(converter, adapterFactory.createAdapter(null, genericType, null, converter));
	}

}
