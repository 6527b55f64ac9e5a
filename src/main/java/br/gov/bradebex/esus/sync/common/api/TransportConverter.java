/*
 * Holds the registry a conversion needs: transport classes paired with data classes, adapter
 * interfaces paired with concrete classes, and a list of field adapter factories sorted by
 * priority. TransportEntityStructure asks getFieldAdapter for each annotated field. The first
 * factory that accepts the field creates an adapter, which is cached under the factory's key and
 * then per Field, so each field is resolved once. Structures are likewise built once per transport
 * class. Pairings should be added before the structures and adapters that read them are first
 * requested, because the cached results are never rebuilt.
 */
package br.gov.bradebex.esus.sync.common.api;

import br.gov.bradebex.esus.sync.common.api.adapter.CustomEntityAdapterFactory;
import br.gov.bradebex.esus.sync.common.api.adapter.TransportFieldAdapterEntityFactory;
import br.gov.bradebex.esus.sync.common.api.adapter.TransportFieldAdapterEnumFactory;
import br.gov.bradebex.esus.sync.common.api.adapter.TransportFieldAdapterEnumIntKeyFactory;
import br.gov.bradebex.esus.sync.common.api.adapter.TransportFieldAdapterEnumLongKeyFactory;
import br.gov.bradebex.esus.sync.common.api.adapter.TransportFieldAdapterEnumNameFactory;
import br.gov.bradebex.esus.sync.common.api.adapter.TransportFieldAdapterEnumOrdinalFactory;
import br.gov.bradebex.esus.sync.common.api.adapter.TransportFieldAdapterListEntityFactory;
import br.gov.bradebex.esus.sync.common.api.adapter.TransportFieldAdapterListEnumFactory;
import br.gov.bradebex.esus.sync.common.api.exception.TransportClassNotMappedException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Conversor entre transports e data. Associa cada classe de transport (entidade ou enum) à sua
 * classe de data, e converte cada atributo com o adaptador da primeira fábrica que o aceita.
 */
public class TransportConverter {

	/**
	 * Sorted by ascending priority in the constructor; getFieldAdapterFactory walks it in that
	 * order.
	 */
	private final List<TransportFieldAdapterFactory<?, ?, ?>> fieldAdapterFactories = new ArrayList<TransportFieldAdapterFactory<?, ?, ?>>();
	private final Map<Class<?>, Class<?>> dataClasses = new HashMap<Class<?>, Class<?>>();
	/**
	 * Filled by addFieldAdapterClass and read back through getFieldAdapterClass.
	 */
	private final Map<Class<?>, Class<?>> fieldAdapterClasses = new HashMap<Class<?>, Class<?>>();
	private final Map<Class<?>, TransportEntityStructure<?, ?>> structures = new HashMap<Class<?>, TransportEntityStructure<?, ?>>();
	/**
	 * Adapters by factory cache key, so two fields whose factory gives the same key share one
	 * instance, as cor and segundaCor do in the tests.
	 */
	private final Map<String, TransportFieldAdapter<?, ?, ?>> fieldAdapters = new HashMap<String, TransportFieldAdapter<?, ?, ?>>();
	/**
	 * Per-field memo filled by getFieldAdapter, keyed by the reflective Field; a stored null is a
	 * real entry.
	 */
	private final Map<Field, TransportFieldAdapter<?, ?, ?>> fieldAdaptersByField = new HashMap<Field, TransportFieldAdapter<?, ?, ?>>();

	/**
	 * Registers the built-in factories and sorts them by getPriority. Collections.sort is stable,
	 * so factories with equal priority keep the order in which they are added here.
	 */
	@SuppressWarnings("rawtypes")
	public TransportConverter() {
		fieldAdapterFactories.add(new CustomEntityAdapterFactory<Object, Object, Object>());
		fieldAdapterFactories.add(new TransportFieldAdapterEntityFactory<Object, Object>());
		fieldAdapterFactories.add(new TransportFieldAdapterListEntityFactory<Object, Object>());
		fieldAdapterFactories.add(new TransportFieldAdapterListEnumFactory());
		fieldAdapterFactories.add(new TransportFieldAdapterEnumIntKeyFactory());
		fieldAdapterFactories.add(new TransportFieldAdapterEnumLongKeyFactory());
		fieldAdapterFactories.add(new TransportFieldAdapterEnumNameFactory());
		fieldAdapterFactories.add(new TransportFieldAdapterEnumOrdinalFactory());
		fieldAdapterFactories.add(new TransportFieldAdapterEnumFactory());

		// The lowest priority is tried first.
		Collections.sort(fieldAdapterFactories, new Comparator<TransportFieldAdapterFactory<?, ?, ?>>() {
			@Override
			public int compare(TransportFieldAdapterFactory<?, ?, ?> factory1, TransportFieldAdapterFactory<?, ?, ?> factory2) {
				// Integer.compare gives the ascending order without the overflow that subtracting
				// two extreme priorities could produce.
				return Integer.compare(factory1.getPriority(), factory2.getPriority());
			}
		});
	}

	/**
	 * Associa uma entidade ou enum de transport à sua classe de data.
	 */
	public void addDataClass(Class<?> transportClass, Class<?> dataClass) {
		dataClasses.put(transportClass, dataClass);
	}

	/**
	 * Throws TransportClassNotMappedException, naming the class, instead of returning null for an
	 * unpaired class; hasDataClass is the check that does not throw.
	 */
	public Class<?> getDataClass(Class<?> transportClass) {
		Class<?> dataClass = dataClasses.get(transportClass);
		if (dataClass == null) {
			throw new TransportClassNotMappedException("A classe " + transportClass.getName()
					+ " não foi mapeada para uma classe de data");
		}
		return dataClass;
	}

	boolean hasDataClass(Class<?> transportClass) {
		return dataClasses.containsKey(transportClass);
	}

	/**
	 * Define a classe concreta de um adaptador interface ou abstrato usado em
	 * {@link TransportField#adapter()}.
	 */
	public void addFieldAdapterClass(Class<?> adapterClass, Class<?> implementationClass) {
		fieldAdapterClasses.put(adapterClass, implementationClass);
	}

	/**
	 * Same contract as getDataClass: a missing pairing throws and names the adapter type.
	 */
	public Class<?> getFieldAdapterClass(Class<?> adapterClass) {
		Class<?> implementationClass = fieldAdapterClasses.get(adapterClass);
		if (implementationClass == null) {
			throw new TransportClassNotMappedException("Nenhuma implementação configurada para o adaptador "
					+ adapterClass.getName());
		}
		return implementationClass;
	}

	/**
	 * The first factory, in ascending priority, whose isTo accepts; null when none does.
	 */
	@SuppressWarnings("unchecked")
	public <D, TV, DV> TransportFieldAdapterFactory<D, TV, DV> getFieldAdapterFactory(Field transportField,
			Class<?> transportFieldClass, TransportField annotation) {
		// The first accepting factory wins, so when two factories would both accept a field, the
		// one with the lower priority decides it.
		for (TransportFieldAdapterFactory<?, ?, ?> factory : fieldAdapterFactories) {
			if (factory.isTo(transportField, transportFieldClass, annotation, this)) {
				return (TransportFieldAdapterFactory<D, TV, DV>) factory;
			}
		}
		return null;
	}

	/**
	 * The adapter of a field annotated with @TransportField, resolved once per field; null when no
	 * factory accepts the field, whose value is then copied as it is.
	 */
	@SuppressWarnings("unchecked")
	<D, TV, DV> TransportFieldAdapter<D, TV, DV> getFieldAdapter(Field transportField) {
		// Uses containsKey instead of a null check on get, because a stored null marks a field
		// already found to have no adapter, and that field is not resolved again.
		if (!fieldAdaptersByField.containsKey(transportField)) {
			fieldAdaptersByField.put(transportField, resolveFieldAdapter(transportField));
		}
		return (TransportFieldAdapter<D, TV, DV>) fieldAdaptersByField.get(transportField);
	}

	/**
	 * Made once per cache key of the accepting factory, so fields with the same key share it.
	 */
	private TransportFieldAdapter<?, ?, ?> resolveFieldAdapter(Field transportField) {
		Class<?> transportFieldClass = transportField.getType();
		TransportField annotation = transportField.getAnnotation(TransportField.class);
		TransportFieldAdapterFactory<Object, Object, Object> factory = getFieldAdapterFactory(transportField,
				transportFieldClass, annotation);
		if (factory == null) {
			return null;
		}

		// Example: cor and segundaCor both name CorCodec. When their factory gives them the same
		// key, the second lookup finds the CorTexto made for the first, and the tests assert they
		// are the same instance.
		String key = factory.getKeyForCacheAdapter(transportField, transportFieldClass, annotation);
		TransportFieldAdapter<?, ?, ?> adapter = fieldAdapters.get(key);
		if (adapter == null) {
			adapter = factory.createAdapter(transportField, transportFieldClass, annotation, this);
			fieldAdapters.put(key, adapter);
		}
		return adapter;
	}

	/**
	 * A estrutura de uma classe de transport, criada uma vez e guardada.
	 */
	@SuppressWarnings("unchecked")
	public <T, D> TransportEntityStructure<T, D> getStructure(Class<?> transportClass) {
		// Unchecked cast: T and D are not verified against the stored structure, so wrong type
		// arguments from a caller surface as a ClassCastException only where a value is used.
		TransportEntityStructure<T, D> structure = (TransportEntityStructure<T, D>) structures.get(transportClass);
		if (structure == null) {
			// getDataClass runs before the put, so an unpaired class throws and nothing is cached.
			// The constructor also throws when a data field is missing, and that too leaves the
			// map untouched.
			structure = new TransportEntityStructure<T, D>((Class<T>) transportClass,
					(Class<D>) getDataClass(transportClass));
			structures.put(transportClass, structure);
		}
		return structure;
	}
}
