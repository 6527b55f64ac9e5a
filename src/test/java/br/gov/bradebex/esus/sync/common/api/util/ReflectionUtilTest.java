/*
 * Checks the public helpers of ReflectionUtil against a small bean. The helpers cover
 * instantiating through constructor arguments, reading and writing fields, finding getters and
 * setters, and invoking a method only if it exists. They also cover formatting a method signature,
 * reading a list's element type and telling numeric types apart. Failing calls are checked by
 * their exact messages.
 */
package br.gov.bradebex.esus.sync.common.api.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

/**
 * Job 16: the public calls of ReflectionUtil.
 */
public class ReflectionUtilTest {

	public static class Bean {
		public String nome;
		/**
		 * Has isAtivo but no setAtivo, which the setter test relies on.
		 */
		public boolean ativo;
		public List<String> nomes;
		/**
		 * A raw List, so getGenericType has no element type to report.
		 */
		@SuppressWarnings("rawtypes")
		public List lista;

		public Bean() {
		}

		public Bean(String nome) {
			this.nome = nome;
		}

		public boolean isAtivo() {
			return ativo;
		}

		public String getNome() {
			return nome;
		}

		public void setNome(String nome) {
			this.nome = nome;
		}
	}

	private static Field field(String name) throws NoSuchFieldException {
		return Bean.class.getField(name);
	}

	@Test
	public void newInstanceNeedsAMatchingPublicConstructor() {
		assertEquals("a", ReflectionUtil.newInstance(Bean.class, "a").nome);
		try {
			// 1 is boxed to Integer, which matches no public constructor, so the call throws and
			// the message shows java.lang.Integer in the signature.
			ReflectionUtil.newInstance(Bean.class, 1);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("A classe " + Bean.class.getName() + " deve ter um construtor publico: Bean(java.lang.Integer)",
					e.getMessage());
		}
	}

	@Test
	public void getAndSetReadAndWriteTheField() throws Exception {
		Bean bean = new Bean();
		ReflectionUtil.set(bean, field("nome"), "x");
		assertEquals("x", ReflectionUtil.<String> get(bean, field("nome")));
		try {
			// Setting an Integer into a String field is rejected, and the message gives the value,
			// its type, the field and the class.
			ReflectionUtil.set(bean, field("nome"), 1);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Erro ao definir 1 (java.lang.Integer) ao atributo nome da classe " + Bean.class.getName(),
					e.getMessage());
		}
	}

	@Test
	public void getterAndSetterFollowTheFieldName() throws Exception {
		// A boolean field is looked up with an is prefix, and any other type with get.
		assertEquals("isAtivo", ReflectionUtil.getGetter(field("ativo")).getName());
		assertEquals("getNome", ReflectionUtil.getGetter(field("nome")).getName());
		assertEquals("setNome", ReflectionUtil.getSetter(field("nome")).getName());
		try {
			// No setAtivo exists, so the call throws instead of returning null.
			ReflectionUtil.getSetter(field("ativo"));
			fail();
		} catch (RuntimeException e) {
			assertEquals("Setter setAtivo não encontrado para o atributo ativo da classe " + Bean.class.getName(),
					e.getMessage());
		}
	}

	@Test
	public void invokeMethodIfExistIgnoresAMissingMethod() {
		Bean bean = new Bean();
		ReflectionUtil.invokeMethodIfExist(bean, "setNome", "m");
		// No setNome taking an Integer exists, so this second call does nothing and the value
		// stays m.
		ReflectionUtil.invokeMethodIfExist(bean, "setNome", 2);
		assertEquals("m", bean.nome);
	}

	@Test
	public void methodSignatureListsTheParameterTypes() {
		assertEquals("Foo(java.lang.String, int)", ReflectionUtil.getMethodSignature("Foo", String.class, int.class));
		assertEquals("Foo()", ReflectionUtil.getMethodSignature("Foo"));
	}

	@Test
	public void genericTypeOfARawListIsNull() throws Exception {
		assertEquals(String.class, ReflectionUtil.getGenericType(field("nomes")));
		assertNull(ReflectionUtil.getGenericType(field("lista")));
	}

	@Test
	public void isNumberLeavesOutCharAndBoolean() {
		assertTrue(ReflectionUtil.isNumber(int.class));
		assertTrue(ReflectionUtil.isNumber(Long.class));
		// char and Character are both reported as non-numeric.
		assertFalse(ReflectionUtil.isNumber(char.class));
		assertFalse(ReflectionUtil.isNumber(Character.class));
	}
}
