/*
 * Builds one converter, pairs CidadaoTransport and its enum with their data classes, and gets the
 * structure of CidadaoTransport. It then converts one transport to data and back, printing both
 * sides. Fields are matched by the name given in the annotation when there is one, so nascimento
 * fills dataNascimento, and by the same name otherwise.
 */
import br.gov.bradebex.esus.sync.common.api.TransportConverter;
import br.gov.bradebex.esus.sync.common.api.TransportEntity;
import br.gov.bradebex.esus.sync.common.api.TransportEntityStructure;
import br.gov.bradebex.esus.sync.common.api.TransportField;
import br.gov.bradebex.esus.sync.common.api.Version;

/**
 * Converts a transport to a new data object and back.
 */
public class Example {

	public enum SexoTransport { MASCULINO, FEMININO }

	public enum Sexo { MASCULINO, FEMININO }

	@TransportEntity
	public static class CidadaoTransport {
		@TransportField
		public String nome;
		@TransportField(name = "dataNascimento")
		public String nascimento;
		@TransportField
		public SexoTransport sexo;
	}

	public static class Cidadao {
		public String nome;
		public String dataNascimento;
		public Sexo sexo;
	}

	public static class VersaoAtual implements Version {
	}

	public static void main(String[] args) {
		TransportConverter converter = new TransportConverter();
		converter.addDataClass(CidadaoTransport.class, Cidadao.class);
		converter.addDataClass(SexoTransport.class, Sexo.class);
		// Must follow the addDataClass calls. getStructure reads the data class through
		// getDataClass, which throws when CidadaoTransport is not paired, and it caches the
		// structure it builds.
		TransportEntityStructure<CidadaoTransport, Cidadao> structure = converter.getStructure(CidadaoTransport.class);

		CidadaoTransport transport = new CidadaoTransport();
		transport.nome = "Maria";
		transport.nascimento = "1980-05-17";
		transport.sexo = SexoTransport.FEMININO;

		Cidadao cidadao = structure.toData(converter, transport, null);
		System.out.println("data: " + cidadao.nome + ", " + cidadao.dataNascimento + ", " + cidadao.sexo);

		CidadaoTransport back = structure.toTransport(converter, cidadao, new VersaoAtual());
		System.out.println("transport: " + back.nome + ", " + back.nascimento + ", " + back.sexo);
	}
}
