/*
 * Converts a nested entity field between its transport form and its data form by delegating to the
 * TransportEntityStructure of that entity type. The field's transport name is resolved once, at
 * construction. toDataValue asks the structure for a data object tied to the parent and that name,
 * then fills it from the transport value, while toTransportValue hands the data straight to the
 * structure. The two-argument overloads forward with a null version.
 */
package br.gov.bradebex.esus.sync.common.api.adapter;

import br.gov.bradebex.esus.sync.common.api.TransportConverter;
import br.gov.bradebex.esus.sync.common.api.TransportEntityStructure;
import br.gov.bradebex.esus.sync.common.api.TransportField;
import br.gov.bradebex.esus.sync.common.api.TransportFieldVersionedAdapter;
import br.gov.bradebex.esus.sync.common.api.Version;

import java.lang.reflect.Field;

/**
 * Adapter para quando o campo é uma entidade
 */
public class TransportFieldAdapterEntity<T, D> implements TransportFieldVersionedAdapter<D, T, D> {

	/**
	 * Resolved from the annotation or else the Java field name, and passed to getNewData together
	 * with the parent.
	 */
	private final String fieldName;
	private final TransportConverter converter;
	private final TransportEntityStructure<T, D> structure;

	public TransportFieldAdapterEntity(Field field, TransportConverter converter, TransportEntityStructure<T, D> structure) {
		this.fieldName = getFieldName(field);
		this.converter = converter;
		this.structure = structure;
	}

	@Override
	public D toDataValue(T transportValue, D parent) {
		return this.toDataValue(transportValue, parent, null);
	}

	@Override
	public D toDataValue(T transportValue, final D parent, Version version) {
		// The data object is obtained first and then filled, so toExistingData populates the
		// object getNewData returns for this parent and field.
		D data = structure.getNewData(structure, parent, fieldName);

		return structure.toExistingData(converter, transportValue, data);
	}

	@Override
	public T toTransportValue(D dataValue) {
		return this.toTransportValue(dataValue, null);
	}

	@Override
	public T toTransportValue(D dataValue, Version version) {
		return structure.toTransport(converter, dataValue, version);
	}

	private String getFieldName(Field field) {
		TransportField annotation = field.getAnnotation(TransportField.class);
		// The annotation's name wins unless it equals this sentinel string, in which case the Java
		// field name is used; the field must carry TransportField, since annotation is
		// dereferenced without a check.
		if (!"\null".equals(annotation.name())) {
			return annotation.name();
		}
		return field.getName();
	}
}
