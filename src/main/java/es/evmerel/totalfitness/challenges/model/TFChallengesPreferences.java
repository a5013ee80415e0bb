/*
 * Keeps the app's persistent state in the shared preferences file TFCHALLENGES: a registration
 * flag, the profile as JSON, the next alarm time, a premium flag and a count of reminders posted.
 * Each method opens the file afresh and commits at once. setPerfil also marks the user as
 * registered. obtenerStringEstadoAccesoReto combines the registration and premium flags to choose
 * the access label a challenge shows.
 */
package es.evmerel.totalfitness.challenges.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.evmerel.totalfitness.challenges.R;

import java.lang.reflect.Type;

public class TFChallengesPreferences {
	


	 public static boolean isRegistrado(Context ctx){
		 SharedPreferences prefs =  ctx.getSharedPreferences("TFCHALLENGES",Context.MODE_PRIVATE);
		 return prefs.getBoolean("REGISTRADO", false);
		 
	 }
	 
	 public static void setRegistrado(Context ctx, boolean registrado){
		 SharedPreferences prefs =  ctx.getSharedPreferences("TFCHALLENGES",Context.MODE_PRIVATE);
		 SharedPreferences.Editor ed = prefs.edit();

		 ed.putBoolean("REGISTRADO", registrado);
		 
		 ed.commit(); 
	 }
	 
	 
	 public static void setPerfil(Context ctx, Perfil p){
		 SharedPreferences prefs =  ctx.getSharedPreferences("TFCHALLENGES",Context.MODE_PRIVATE);
		 SharedPreferences.Editor ed = prefs.edit();

		 Gson gson = new Gson();
		 String json = gson.toJson(p);
		 ed.putString("PERFIL_USUARIO", json);
		 
		 // setRegistrado commits through its own editor, so the registration flag is saved before
		 // the profile JSON.
		 setRegistrado(ctx, true);
		 
		 ed.commit(); 
	 }
	 
	 
	 public static Perfil getPerfil(Context ctx){
		 SharedPreferences prefs =  ctx.getSharedPreferences("TFCHALLENGES",Context.MODE_PRIVATE);
		 String jsonPerfil = prefs.getString("PERFIL_USUARIO","");
		 Perfil perfil = null;
		 // A missing key yields the empty default, so null is returned until setPerfil has run.
		 if(!jsonPerfil.equals("")){
			 Type perfilType = new TypeToken<Perfil>() {}.getType();
			 perfil = new Gson().fromJson(jsonPerfil, perfilType);
		 }
		 return perfil;
	 }
	 
	 
	 public static long getDateNextAlarm(Context ctx){
		 SharedPreferences prefs =  ctx.getSharedPreferences("TFCHALLENGES",Context.MODE_PRIVATE);
		 // -1 means no time has been stored yet; a comparison with the current time treats it as
		 // already past.
		 return prefs.getLong("DATE_ALARM", -1);
	 }
	 
	 
	 public static void setDateNextAlarm(Context ctx, long date){
		 SharedPreferences prefs =  ctx.getSharedPreferences("TFCHALLENGES",Context.MODE_PRIVATE);
		 SharedPreferences.Editor ed = prefs.edit();
		 ed.putLong("DATE_ALARM", date);
		 ed.commit();
	 }
	 
	 
	 /**
	  * Starts from purchased and lets the checks below override it. A premium user gets purchased
	  * for every id; otherwise ids 3 and 4 give only_registered_users while unregistered, ids
	  * above 4 give purchase, and id 1, or id 3 for a registered user, stays purchased.
	  */
	 public static int obtenerStringEstadoAccesoReto(Context ctx, int idReto){
		 
		 boolean isPremiumUser = isPremiumUser(ctx);
		 
		 int respuesta = R.string.purchased;
		 
		 if((idReto == 3 || idReto == 4) && !isRegistrado(ctx) && !isPremiumUser){
			 respuesta = R.string.only_registered_users;
		 }
		 
		 if(idReto > 4 && !isPremiumUser){
			 respuesta = R.string.purchase;
		 }
		 
		 return respuesta;
		 
	 }
	 
	 
	 public static void setPremiumUser(Context ctx){
		 SharedPreferences prefs =  ctx.getSharedPreferences("TFCHALLENGES",Context.MODE_PRIVATE);
		 SharedPreferences.Editor ed = prefs.edit();
		 ed.putBoolean("PREMIUM_USER", true);
		 ed.commit();
	 }
	 
	 public static boolean isPremiumUser(Context ctx){
		 SharedPreferences prefs =  ctx.getSharedPreferences("TFCHALLENGES",Context.MODE_PRIVATE);
		 return prefs.getBoolean("PREMIUM_USER", false);
	 }
	 
	 
	 /**
	  * 0 until a reminder has been counted.
	  */
	 public static int getNumNotificacionesPerdidas(Context ctx){
		 SharedPreferences prefs =  ctx.getSharedPreferences("TFCHALLENGES",Context.MODE_PRIVATE);
		 return prefs.getInt("NUM_NOTIFICACIONES_PERDIDAS", 0);
	 }
	 
	 
	 public static void setNumNotificacionesPerdidas(Context ctx, int numNotificaciones){
		 SharedPreferences prefs =  ctx.getSharedPreferences("TFCHALLENGES",Context.MODE_PRIVATE);
		 SharedPreferences.Editor ed = prefs.edit();
		 ed.putInt("NUM_NOTIFICACIONES_PERDIDAS", numNotificaciones);
		 ed.commit();
	 }

}
