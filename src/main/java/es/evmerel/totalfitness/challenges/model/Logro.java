package es.evmerel.totalfitness.challenges.model;

/**
 * One achievement: its number (1 to 10), its title and whether it has been achieved.
 */
public class Logro {

	private int num;
	private String titulo;
	private boolean conseguido;

	public Logro(int num, String titulo, boolean conseguido) {
		this.num = num;
		this.titulo = titulo;
		this.conseguido = conseguido;
	}

	public int getNum() {
		return num;
	}

	public String getTitulo() {
		return titulo;
	}

	public boolean isConseguido() {
		return conseguido;
	}

}
