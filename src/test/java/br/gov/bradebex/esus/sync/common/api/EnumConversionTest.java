/*
 * Checks each way an enum transport field is converted, using one converter set up in the
 * constructor. A paired enum goes to its data enum by position, EnumIntKey and EnumLongKey go by
 * key, EnumName by name, and EnumOrdinal by position. An enum that implements EnumName and is also
 * paired goes by position. Values with no match on the other side come back as null, and lists of
 * enums are converted item by item.
 */
package br.gov.bradebex.esus.sync.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.gov.bradebex.esus.sync.common.api.type.EnumIntKey;
import br.gov.bradebex.esus.sync.common.api.type.EnumLongKey;
import br.gov.bradebex.esus.sync.common.api.type.EnumName;
import br.gov.bradebex.esus.sync.common.api.type.EnumOrdinal;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Jobs 6 to 12: enums, in each of their ways, alone and in lists.
 */
public class EnumConversionTest {

	/**
	 * ROXO has no counterpart in Cor, which pairedEnumGoesByPosition relies on to check the null
	 * result.
	 */
	public enum CorT { AZUL, VERDE, ROXO }

	public enum Cor { AZUL, VERDE }

	public enum TipoInt implements EnumIntKey {
		A(10), B(20);

		private final int key;

		TipoInt(int key) {
			this.key = key;
		}

		public int getIntKey() {
			return key;
		}
	}

	public enum TipoLong implements EnumLongKey {
		A, B;

		public long getLongKey() {
			// Keys follow from the ordinal: A is 100 and B is 101.
			return 100L + ordinal();
		}
	}

	public enum TipoNome implements EnumName { X, Y }

	public enum TipoOrdem implements EnumOrdinal { P, Q }

	/**
	 * Implements EnumName yet is also paired with PareadoData, so it shows which conversion
	 * prevails: the test expects a PareadoData by position, not a name String.
	 */
	public enum Pareado implements EnumName { UM, DOIS }

	public enum PareadoData { UM, DOIS }

	@TransportEntity
	public static class EnumsT {
		@TransportField
		public CorT cor;
		@TransportField
		public TipoInt tipoInt;
		@TransportField
		public TipoLong tipoLong;
		@TransportField
		public TipoNome tipoNome;
		@TransportField
		public TipoOrdem tipoOrdem;
		@TransportField
		public Pareado pareado;
		@TransportField
		public List<CorT> cores;
		@TransportField
		public List<TipoInt> tiposInt;
	}

	/**
	 * Each field's type is what the test expects the adapter to produce: Integer for int keys and
	 * positions, Long for long keys, String for names, and the data enum for paired enums.
	 */
	public static class Enums {
		public Cor cor;
		public Integer tipoInt;
		public Long tipoLong;
		public String tipoNome;
		public Integer tipoOrdem;
		public PareadoData pareado;
		public List<Cor> cores;
		public List<Integer> tiposInt;
	}

	private final TransportConverter converter = new TransportConverter();
	private final TransportEntityStructure<EnumsT, Enums> structure;

	public EnumConversionTest() {
		converter.addDataClass(EnumsT.class, Enums.class);
		converter.addDataClass(CorT.class, Cor.class);
		converter.addDataClass(Pareado.class, PareadoData.class);
		// EnumsT must be paired before getStructure, which throws otherwise. The CorT and Pareado
		// pairings are read when their fields' adapters are first resolved during a conversion.
		structure = converter.getStructure(EnumsT.class);
	}

	private Enums toData(EnumsT transport) {
		return structure.toData(converter, transport, null);
	}

	private EnumsT toTransport(Enums data) {
		// Passes a null Version, which matters only to versioned adapters.
		return structure.toTransport(converter, data, null);
	}

	@Test
	public void pairedEnumGoesByPosition() {
		EnumsT transport = new EnumsT();
		transport.cor = CorT.VERDE;
		assertEquals(Cor.VERDE, toData(transport).cor);

		// ROXO is at position 2 and Cor has only positions 0 and 1, so the result is null rather
		// than an exception.
		transport.cor = CorT.ROXO;
		assertNull(toData(transport).cor);

		Enums data = new Enums();
		data.cor = Cor.AZUL;
		assertEquals(CorT.AZUL, toTransport(data).cor);
	}

	@Test
	public void intKeyEnumGoesByItsKey() {
		EnumsT transport = new EnumsT();
		transport.tipoInt = TipoInt.B;
		assertEquals(Integer.valueOf(20), toData(transport).tipoInt);

		Enums data = new Enums();
		data.tipoInt = 10;
		assertEquals(TipoInt.A, toTransport(data).tipoInt);
		// 99 is not a TipoInt key, so the transport side gets null.
		data.tipoInt = 99;
		assertNull(toTransport(data).tipoInt);
	}

	@Test
	public void longKeyEnumGoesByItsKey() {
		EnumsT transport = new EnumsT();
		transport.tipoLong = TipoLong.B;
		assertEquals(Long.valueOf(101L), toData(transport).tipoLong);

		Enums data = new Enums();
		data.tipoLong = 100L;
		assertEquals(TipoLong.A, toTransport(data).tipoLong);
	}

	@Test
	public void nameEnumGoesByItsName() {
		EnumsT transport = new EnumsT();
		transport.tipoNome = TipoNome.Y;
		assertEquals("Y", toData(transport).tipoNome);

		Enums data = new Enums();
		data.tipoNome = "X";
		assertEquals(TipoNome.X, toTransport(data).tipoNome);
		// Names must match exactly: lower-case x finds no constant and gives null.
		data.tipoNome = "x";
		assertNull(toTransport(data).tipoNome);
	}

	@Test
	public void ordinalEnumGoesByItsPosition() {
		EnumsT transport = new EnumsT();
		transport.tipoOrdem = TipoOrdem.Q;
		assertEquals(Integer.valueOf(1), toData(transport).tipoOrdem);

		Enums data = new Enums();
		data.tipoOrdem = 0;
		assertEquals(TipoOrdem.P, toTransport(data).tipoOrdem);
		// Only positions 0 and 1 exist, so 2 gives null.
		data.tipoOrdem = 2;
		assertNull(toTransport(data).tipoOrdem);
	}

	@Test
	public void nameEnumPairedWithADataEnumGoesByPosition() {
		EnumsT transport = new EnumsT();
		transport.pareado = Pareado.DOIS;
		assertEquals(PareadoData.DOIS, toData(transport).pareado);

		Enums data = new Enums();
		data.pareado = PareadoData.UM;
		assertEquals(Pareado.UM, toTransport(data).pareado);
	}

	@Test
	public void listOfEnumsGoesItemByItem() {
		EnumsT transport = new EnumsT();
		transport.cores = Arrays.asList(CorT.VERDE, CorT.ROXO);
		transport.tiposInt = Arrays.asList(TipoInt.B, TipoInt.A);

		Enums data = toData(transport);
		// The ROXO item becomes null by position, and that null item stays null on the way back.
		assertEquals(Arrays.asList(Cor.VERDE, null), data.cores);
		assertEquals(Arrays.asList(20, 10), data.tiposInt);

		EnumsT back = toTransport(data);
		assertEquals(Arrays.asList(CorT.VERDE, null), back.cores);
		// Keys 20 and 10 map back to B and A, so the list equals the original.
		assertEquals(transport.tiposInt, back.tiposInt);
	}
}
