/*
 * Tracks 10 achievements whose unlocked flags live in the TFCHALLENGES preferences under
 * LOGRO<i>CONSEGUIDO, with titles from the logro<i>_titulo strings. comprobarNuevoLogroSuperado
 * walks the locked ones in order and calls the matching comprobarLogro<i> by reflection. It saves
 * the first that passes and returns its number. The checks read the shared Inicio.retos list.
 */
package es.evmerel.totalfitness.challenges.model;

import android.content.Context;
import android.content.SharedPreferences;

import es.evmerel.totalfitness.challenges.Inicio;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class TFChallengesDBLogros {
    
	/**
	 * Must match the count of comprobarLogroN methods and title strings. A missing title makes
	 * getIdentifier return 0, and the lookup then fails. A missing method makes getMethod throw,
	 * which is caught, so that achievement never unlocks.
	 */
	private static final int NUM_LOGROS = 10;	
	
	public static ArrayList<Logro> obtenerListaLogros(Context ctx){
		ArrayList<Logro> lista = new ArrayList<Logro>();
		
		SharedPreferences prefs = ctx.getSharedPreferences("TFCHALLENGES", Context.MODE_PRIVATE);
		
		for(int i=1; i<=NUM_LOGROS; i++){
			// For i = 3 this reads string logro3_titulo and flag LOGRO3CONSEGUIDO, which defaults
			// to false.
			lista.add(new Logro(i,ctx.getString(ctx.getResources().getIdentifier("logro"+i+"_titulo", "string", ctx.getPackageName())),prefs.getBoolean("LOGRO"+i+"CONSEGUIDO", false)));
		}
		
		return lista;		
	}
	
	/**
	 * Sets the flag without running the matching check.
	 */
	public static void marcarLogroComoConseguido(Context ctx, int numLogro){
		SharedPreferences prefs = ctx.getSharedPreferences("TFCHALLENGES", Context.MODE_PRIVATE);
    	SharedPreferences.Editor ed = prefs.edit();
		ed.putBoolean("LOGRO"+numLogro+"CONSEGUIDO", true);
		ed.commit();		
	}
	
	/**
	 * Must be an instance method, because getMethod searches this.getClass(), which only finds
	 * public methods. At most one achievement unlocks per call. If 1 and 2 both pass, this call
	 * returns 1 and the next returns 2. With none passing it returns -1, and a check that throws
	 * counts as not met.
	 */
	public int comprobarNuevoLogroSuperado(Context ctx){
		SharedPreferences prefs = ctx.getSharedPreferences("TFCHALLENGES", Context.MODE_PRIVATE);
		
		// Each achievement is checked by reflection through its comprobarLogroN method
		for(int i=1; i<=NUM_LOGROS; i++){
			if(!prefs.getBoolean("LOGRO"+i+"CONSEGUIDO", false)){
				try{
					Method method = this.getClass().getMethod("comprobarLogro"+i, Context.class);
					boolean value = (Boolean) method.invoke(this, ctx);
					if (value) {
						SharedPreferences.Editor ed = prefs.edit();
						ed.putBoolean("LOGRO"+i+"CONSEGUIDO", true);
						ed.commit();
						return i;					
					}
				}
				catch(Exception e){}				
			}
		}
		
		return -1;
	}
	
	
	//********************************************************************************************************
	//***********																***********
	//***********																***********
	//***********		Comprobaciones de consecución de logros					***********
	//***********																***********
	//***********																***********
	//********************************************************************************************************
	
	public boolean comprobarLogro1(Context ctx) {
		// Passes once the REGISTRADO preference is true.
		SharedPreferences prefs = ctx.getSharedPreferences("TFCHALLENGES", Context.MODE_PRIVATE);
		return prefs.getBoolean("REGISTRADO", false);
	}
	/**
	 * Passes as soon as any day of any reto is achieved.
	 */
	public boolean comprobarLogro2(Context ctx) {
		for(Reto r : Inicio.retos){
			for(SemanaPorReto sem : r.getSemanas()){
				for(DiaPorSemanaPorReto dia : sem.getDias()){
					if(dia.isConseguido()){
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * Passes when at least two retos have an achieved day.
	 */
	public boolean comprobarLogro3(Context ctx) {
		ArrayList<Reto> retosIniciados = obtenerRetosIniciados();
		return retosIniciados.size() >= 2;
	}
	/**
	 * Passes when every reto has an achieved day, which includes an empty Inicio.retos, since 0
	 * equals 0.
	 */
	public boolean comprobarLogro4(Context ctx) {
		ArrayList<Reto> retosIniciados = obtenerRetosIniciados();
		return retosIniciados.size() == Inicio.retos.size();
	}
	/**
	 * Passes for the first week whose days are all achieved. A week with no days counts as
	 * complete.
	 */
	public boolean comprobarLogro5(Context ctx) {
		boolean semanaConseguida;
		for(Reto r : Inicio.retos){
			for(SemanaPorReto sem : r.getSemanas()){
				semanaConseguida = true;
				for(DiaPorSemanaPorReto dia : sem.getDias()){
					if(!dia.isConseguido()){
						semanaConseguida = false;
						break;
					}
				}
				if(semanaConseguida)
					return true;
			}
		}
		return false;
	}
	/**
	 * A reto passes at 25% of its days, so 18 days need 5, because 4.5 rounds the bar up. A reto
	 * with no days passes, since 0 >= 0.
	 */
	public boolean comprobarLogro6(Context ctx) {
		for(Reto r : Inicio.retos){
			int numDiasReto = 0;
			int numDiasRetoConseguidos = 0;
			for(SemanaPorReto sem : r.getSemanas()){
				for(DiaPorSemanaPorReto dia : sem.getDias()){
					numDiasReto++;
					if(dia.isConseguido()){
						numDiasRetoConseguidos++;
					}
				}
			}
			if(numDiasRetoConseguidos >= numDiasReto*0.25)
				return true;
		}
		return false;
	}
	/**
	 * Same walk at 50%: 18 days need 9 achieved.
	 */
	public boolean comprobarLogro7(Context ctx) {
		for(Reto r : Inicio.retos){
			int numDiasReto = 0;
			int numDiasRetoConseguidos = 0;
			for(SemanaPorReto sem : r.getSemanas()){
				for(DiaPorSemanaPorReto dia : sem.getDias()){
					numDiasReto++;
					if(dia.isConseguido()){
						numDiasRetoConseguidos++;
					}
				}
			}
			if(numDiasRetoConseguidos >= numDiasReto*0.5)
				return true;
		}
		return false;
	}
	/**
	 * Passes when some reto has every day achieved; a reto with no days also qualifies.
	 */
	public boolean comprobarLogro8(Context ctx) {
		for(Reto r : Inicio.retos){
			int numDiasReto = 0;
			int numDiasRetoConseguidos = 0;
			for(SemanaPorReto sem : r.getSemanas()){
				for(DiaPorSemanaPorReto dia : sem.getDias()){
					numDiasReto++;
					if(dia.isConseguido()){
						numDiasRetoConseguidos++;
					}
				}
			}
			if(numDiasReto == numDiasRetoConseguidos)
				return true;
		}
		return false;
	}
	/**
	 * Counts fully achieved retos and needs at least two.
	 */
	public boolean comprobarLogro9(Context ctx) {
		int numRetosFinalizados = 0;
		for(Reto r : Inicio.retos){
			int numDiasReto = 0;
			int numDiasRetoConseguidos = 0;
			for(SemanaPorReto sem : r.getSemanas()){
				for(DiaPorSemanaPorReto dia : sem.getDias()){
					numDiasReto++;
					if(dia.isConseguido()){
						numDiasRetoConseguidos++;
					}
				}
			}
			if(numDiasReto == numDiasRetoConseguidos)
				numRetosFinalizados++;
		}
		return numRetosFinalizados >= 2;
	}
	/**
	 * Fails on the first unachieved day anywhere, so with no days at all it passes.
	 */
	public boolean comprobarLogro10(Context ctx) {
		for(Reto r : Inicio.retos){
			for(SemanaPorReto sem : r.getSemanas()){
				for(DiaPorSemanaPorReto dia : sem.getDias()){
					if(!dia.isConseguido()){
						return false;
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Returns retos with at least one achieved day, each once, in Inicio.retos order. After the
	 * first hit the inner break and the contains check skip the rest of that reto's weeks.
	 */
	private ArrayList<Reto> obtenerRetosIniciados(){
		ArrayList<Reto> salida = new ArrayList<Reto>();
		for(Reto r : Inicio.retos){
			for(SemanaPorReto sem : r.getSemanas()){
				for(DiaPorSemanaPorReto dia : sem.getDias()){
					if(dia.isConseguido() && !salida.contains(r)){
						salida.add(r);
						break;
					}
				}
				if(salida.contains(r))
					break;
			}			
		}
		return salida;
	}
	
}
