/*
 * Exercises TransportConverter and TransportEntityStructure on PessoaT. It covers copying by field
 * name or annotation name, writing into an existing object, the reverse copy with a version,
 * nested entities and lists of entities, and a custom adapter named by its interface. It also
 * covers null values and the two mapping errors. One converter per test instance holds all the
 * pairings, and the structure is fetched only after they are added.
 */
package br.gov.bradebex.esus.sync.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.gov.bradebex.esus.sync.common.api.exception.TransportAnnotationException;
import br.gov.bradebex.esus.sync.common.api.exception.TransportClassNotMappedException;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Jobs 1 to 5 and 13 to 15: entities, lists of entities, custom adapters and plain fields.
 */
public class TransportConverterTest {

	public enum Cor { AZUL, VERDE }

	public enum CorData { AZUL, VERDE }

	/** Named in the annotation; the converter is given its concrete class. */
	public interface CorCodec extends TransportFieldAdapter<Object, Cor, String> {
	}

	/**
	 * The concrete class the converter instantiates for CorCodec. It stores the lower-case name
	 * and reads it back upper-cased, so VERDE becomes "verde" and then VERDE again.
	 */
	public static class CorTexto implements CorCodec {
		public String toDataValue(Cor transportValue, Object parent) {
			return transportValue.name().toLowerCase();
		}

		public Cor toTransportValue(String dataValue) {
			return Cor.valueOf(dataValue.toUpperCase());
		}
	}

	/** Marks each value with the version it was written for. */
	public static class Versionado implements TransportFieldVersionedAdapter<Object, String, String> {
		public String toDataValue(String transportValue, Object parent) {
			return toDataValue(transportValue, parent, null);
		}

		/**
		 * Prefixes d: on the way to data. toTransportValue drops those two characters with
		 * substring(2) and appends @ and the version, so "a" becomes "d:a" and then "a@v2" under
		 * V2.
		 */
		public String toDataValue(String transportValue, Object parent, Version version) {
			return "d:" + transportValue;
		}

		public String toTransportValue(String dataValue) {
			return toTransportValue(dataValue, null);
		}

		public String toTransportValue(String dataValue, Version version) {
			return dataValue.substring(2) + "@" + version;
		}
	}

	@TransportEntity
	public static class ItemT {
		@TransportField(adapter = Versionado.class)
		public String codigo;
	}

	public static class Item {
		public String codigo;
	}

	@TransportEntity
	public static class PessoaT {
		@TransportField
		public String nome;
		@TransportField(name = "idade")
		public int anos;
		@TransportField
		public ItemT item;
		@TransportField
		public List<ItemT> itens;
		@TransportField(adapter = CorCodec.class)
		public Cor cor;
		@TransportField(name = "outraCor", adapter = CorCodec.class)
		public Cor segundaCor;
		/**
		 * Has no TransportField, so neither direction touches it: the data side's ignorado stays
		 * null after toData and keeps its value after toExistingData.
		 */
		public String ignorado;
	}

	public static class Pessoa {
		public String nome;
		public int idade;
		public Item item;
		public List<Item> itens;
		public String cor;
		public String outraCor;
		public String ignorado;
	}

	@TransportEntity
	public static class SemDataT {
		@TransportField(name = "inexistente")
		public String nome;
	}

	private static final Version V2 = new Version() {
		@Override
		public String toString() {
			// Gives the text that Versionado appends, as in a@v2.
			return "v2";
		}
	};

	private final TransportConverter converter = new TransportConverter();
	private final TransportEntityStructure<PessoaT, Pessoa> structure;

	public TransportConverterTest() {
		converter.addDataClass(PessoaT.class, Pessoa.class);
		converter.addDataClass(ItemT.class, Item.class);
		// SemDataT is paired so that getStructure gets past getDataClass and fails on the missing
		// inexistente field instead.
		converter.addDataClass(SemDataT.class, Pessoa.class);
		// Paired, so the plain enum factory would take the field if the custom adapter did not.
		converter.addDataClass(Cor.class, CorData.class);
		converter.addFieldAdapterClass(CorCodec.class, CorTexto.class);
		structure = converter.getStructure(PessoaT.class);
	}

	private static ItemT item(String codigo) {
		ItemT item = new ItemT();
		item.codigo = codigo;
		return item;
	}

	private static PessoaT pessoa() {
		PessoaT transport = new PessoaT();
		transport.nome = "Ana";
		transport.anos = 30;
		transport.ignorado = "t";
		return transport;
	}

	@Test
	public void toDataCopiesAnnotatedFieldsByNameOrGivenName() {
		Pessoa data = structure.toData(converter, pessoa(), null);

		assertEquals("Ana", data.nome);
		assertEquals(30, data.idade);
		assertNull(data.ignorado);
		assertNull(structure.toData(converter, null, null));
	}

	@Test
	public void toExistingDataLeavesTheRestOfTheObject() {
		Pessoa data = new Pessoa();
		data.ignorado = "d";

		// The same instance comes back, filled in place.
		assertSame(data, structure.toExistingData(converter, pessoa(), data));
		assertEquals("Ana", data.nome);
		assertEquals("d", data.ignorado);
	}

	@Test
	public void toTransportCopiesValuesBack() {
		Pessoa data = new Pessoa();
		data.nome = "Rui";
		data.idade = 40;
		data.ignorado = "d";

		PessoaT transport = structure.toTransport(converter, data, V2);

		assertEquals("Rui", transport.nome);
		assertEquals(40, transport.anos);
		assertNull(transport.ignorado);
		assertNull(structure.toTransport(converter, null, V2));
	}

	@Test
	public void nestedEntityAndListOfEntitiesCarryTheVersionToTheirAdapters() {
		PessoaT transport = pessoa();
		transport.item = item("a");
		transport.itens = Arrays.asList(item("b"), item("c"));

		Pessoa data = structure.toData(converter, transport, null);
		assertEquals("d:a", data.item.codigo);
		// Values are only reachable through the adapters: d:a shows the ItemT inside item went
		// through Versionado, and index 1 shows that list order is kept.
		assertEquals("d:c", data.itens.get(1).codigo);

		PessoaT back = structure.toTransport(converter, data, V2);
		// V2 reaches Versionado through the nested item and through every list item, giving a@v2
		// and b@v2.
		assertEquals("a@v2", back.item.codigo);
		assertEquals("b@v2", back.itens.get(0).codigo);
		assertEquals(2, back.itens.size());
	}

	/**
	 * Cor is paired with CorData, so an enum factory could also take these fields; the lower-case
	 * results show that the custom adapter was chosen.
	 */
	@Test
	public void customAdapterWinsOverTheEnumFactoryAndIsSharedBetweenFields() throws Exception {
		PessoaT transport = pessoa();
		transport.cor = Cor.VERDE;
		transport.segundaCor = Cor.AZUL;

		Pessoa data = structure.toData(converter, transport, null);
		assertEquals("verde", data.cor);
		assertEquals("azul", data.outraCor);
		assertEquals(Cor.VERDE, structure.toTransport(converter, data, V2).cor);

		Object adapter = converter.getFieldAdapter(PessoaT.class.getField("cor"));
		assertTrue(adapter instanceof CorTexto);
		// Both fields name CorCodec, so they share one cached CorTexto.
		assertSame(adapter, converter.getFieldAdapter(PessoaT.class.getField("segundaCor")));
	}

	@Test
	public void nullValuesAreSetWithoutReachingTheAdapters() {
		Pessoa data = new Pessoa();
		data.cor = "azul";
		data.item = new Item();

		// pessoa() leaves cor and item null, and toExistingData sets those nulls over the existing
		// values without passing them to any adapter.
		structure.toExistingData(converter, pessoa(), data);

		assertNull(data.cor);
		assertNull(data.item);
		// The null String on the data side also skips the adapter, whose toTransportValue would
		// call toUpperCase on it.
		assertNull(structure.toTransport(converter, data, V2).cor);
	}

	@Test
	public void unmappedClassAndMissingDataFieldAreNamed() {
		try {
			// Item is only a data class and is never paired as a transport class, so getDataClass
			// throws and names it.
			converter.getStructure(Item.class);
			fail();
		} catch (TransportClassNotMappedException e) {
			assertTrue(e.getMessage().contains(Item.class.getName()));
		}
		try {
			// The message names both the missing field and the data class.
			converter.getStructure(SemDataT.class);
			fail();
		} catch (TransportAnnotationException e) {
			assertTrue(e.getMessage().contains("inexistente"));
			assertTrue(e.getMessage().contains(Pessoa.class.getName()));
		}
	}
}
