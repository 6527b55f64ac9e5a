/*
 * Pairs the annotated public fields of a transport class with the public fields of its data class
 * once, at construction, and then copies values field by field in either direction. Each value
 * passes through the field's adapter from the TransportConverter when there is one and is copied
 * unchanged otherwise, while null values are set without any adapter. toData builds a fresh data
 * object, toExistingData writes into a given one, and toTransport always builds a fresh transport.
 */
package br.gov.bradebex.esus.sync.common.api;

import br.gov.bradebex.esus.sync.common.api.exception.TransportAnnotationException;
import br.gov.bradebex.esus.sync.common.api.util.ReflectionUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Estrutura de um transport T e do seu data D: cada atributo público de T anotado com
 * @TransportField corresponde ao atributo público de D com o nome da anotação, ou com o mesmo nome.
 */
public class TransportEntityStructure<T, D> {

	private final Class<T> transportClass;
	private final Class<D> dataClass;
	/**
	 * transportFields and dataFields are parallel lists: index i of one is paired with index i of
	 * the other, so both are appended together.
	 */
	private final List<Field> transportFields = new ArrayList<Field>();
	private final List<Field> dataFields = new ArrayList<Field>();

	public TransportEntityStructure(Class<T> transportClass, Class<D> dataClass) {
		this.transportClass = transportClass;
		this.dataClass = dataClass;

		// getFields gives the public fields, inherited ones included.
		for (Field transportField : transportClass.getFields()) {
			TransportField annotation = transportField.getAnnotation(TransportField.class);
			if (annotation != null) {
				transportFields.add(transportField);
				dataFields.add(getDataField(transportField, annotation));
			}
		}
	}

	private Field getDataField(Field transportField, TransportField annotation) {
		// The annotation's default name value selects the transport field's own name. Any other
		// value names the data field; for example, name = "idade" maps anos to idade.
		String fieldName = "\null".equals(annotation.name()) ? transportField.getName() : annotation.name();
		try {
			return dataClass.getField(fieldName);
		} catch (NoSuchFieldException e) {
			// Thrown from the constructor, so a missing data field is reported when the structure
			// is first built rather than during a conversion.
			throw new TransportAnnotationException("O atributo " + fieldName + " do transport "
					+ transportClass.getName() + " não existe no data " + dataClass.getName(), e);
		}
	}

	/**
	 * Um novo data da estrutura, criado dentro de parent para o atributo fieldName.
	 */
	public D getNewData(TransportEntityStructure<T, D> structure, Object parent, String fieldName) {
		return ReflectionUtil.newInstance(structure.dataClass);
	}

	public D toData(TransportConverter converter, T transport, Object parent) {
		if (transport == null) {
			return null;
		}
		return toExistingData(converter, transport, getNewData(this, parent, null));
	}

	public D toExistingData(TransportConverter converter, T transport, D data) {
		for (int i = 0; i < transportFields.size(); i++) {
			Object value = ReflectionUtil.get(transport, transportFields.get(i));
			// A null value is set as null: the adapters dereference their value.
			if (value != null) {
				TransportFieldAdapter<D, Object, Object> adapter = converter.getFieldAdapter(transportFields.get(i));
				if (adapter != null) {
					value = adapter.toDataValue(value, data);
				}
			}
			// Runs for every annotated field, so a null transport value overwrites whatever the
			// data object held, while data fields with no annotated counterpart are left alone.
			ReflectionUtil.set(data, dataFields.get(i), value);
		}
		return data;
	}

	public T toTransport(TransportConverter converter, D data, Version version) {
		if (data == null) {
			return null;
		}
		T transport = ReflectionUtil.newInstance(transportClass);
		for (int i = 0; i < transportFields.size(); i++) {
			Object value = ReflectionUtil.get(data, dataFields.get(i));
			if (value != null) {
				TransportFieldAdapter<D, Object, Object> adapter = converter.getFieldAdapter(transportFields.get(i));
				// Versioned adapters receive the version only on this path. toExistingData calls
				// the two-argument toDataValue, so no version reaches them when converting to
				// data.
				if (adapter instanceof TransportFieldVersionedAdapter) {
					value = ((TransportFieldVersionedAdapter<D, Object, Object>) adapter).toTransportValue(value, version);
				} else if (adapter != null) {
					value = adapter.toTransportValue(value);
				}
			}
			ReflectionUtil.set(transport, transportFields.get(i), value);
		}
		return transport;
	}
}
