/*
 * Shows the weeks of one challenge, chosen by the POSICION_RETO extra used as an index into
 * Inicio.retos. Tapping a week opens a dialog that gets the challenge id, its muscle group id, the
 * week, the open database connection and a handler. A message to that handler redraws the list and
 * checks for a newly won achievement in the background.
 */
package es.evmerel.totalfitness.challenges;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import es.evmerel.totalfitness.challenges.UI.DialogLogroSuperado;
import es.evmerel.totalfitness.challenges.UI.DialogVerSemanaPorReto;
import es.evmerel.totalfitness.challenges.UI.SemanasPorRetoAdapter;
import es.evmerel.totalfitness.challenges.interfaces.AnalyticsActivity;
import es.evmerel.totalfitness.challenges.model.TFChallengesDBLogros;
import es.evmerel.totalfitness.challenges.model.TFChallengesDBRetos;

import java.sql.SQLException;

public class VerReto extends AnalyticsActivity implements OnItemClickListener{
    
	private int posicionReto;
	private TFChallengesDBRetos db;
	private ListView listView;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ver_reto);
		
		// The extra is required; without extras getExtras returns null and this line throws.
		posicionReto = getIntent().getExtras().getInt("POSICION_RETO");
		
		// Opened here and closed in onDestroy. The same connection is handed to each week dialog.
		db = new TFChallengesDBRetos(this);
		try {
			db.open();
		} catch (SQLException e) {
		}
		// Restored alone after the system ended the process, this screen loads the list Inicio loads.
		if (Inicio.retos == null) Inicio.retos = db.getAllChallenges();
		
		startUI();
		
		cargarPubli();
	}
	
	private void startUI(){
	    ((TextView) findViewById(R.id.textViewVerRetoCabecera)).setText(Inicio.retos.get(posicionReto).getNombre());
	    listView = (ListView) findViewById(R.id.listViewDiasPorReto);
	    // The adapter is given the challenge id rather than the in-memory week list.
	    listView.setAdapter(new SemanasPorRetoAdapter(this, Inicio.retos.get(posicionReto).getId()));
	    
	    listView.setOnItemClickListener(this);
	}
	
	@Override
	public void onDestroy() {
		// Closes the connection opened in onCreate; week dialogs cannot use it after this.
		db.close();
		super.onDestroy();
	}
	
	public void volverClicked(View v){ onBackPressed(); }
	
	@Override
	public void onBackPressed() {
		finish();
		// Called right after finish so that this exit uses the slide animations instead of the
		// default transition.
		overridePendingTransition(R.anim.slide_out_back, R.anim.slide_out_front);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// position picks from the challenge's week list, so that list must be in the same order as
		// the adapter's rows.
		new DialogVerSemanaPorReto(this, Inicio.retos.get(posicionReto).getId(), Inicio.retos.get(posicionReto).getGrupoMuscular().getIdGrupoMuscular(), 
				Inicio.retos.get(posicionReto).getSemanas().get(position),
				db, handlerControlDialogVerSemana).show();
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handlerControlDialogVerSemana = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Redraws the rows so changes saved through the dialog appear, then checks
			// achievements off the main thread and shows a dialog on the UI thread when the result
			// is not -1.
			listView.invalidateViews();
			new Thread(new Runnable() {
				@Override
				public void run() {
					final int logroSuperado = new TFChallengesDBLogros().comprobarNuevoLogroSuperado(VerReto.this);
					if (logroSuperado != -1){
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								new DialogLogroSuperado(VerReto.this, logroSuperado, true).show();
							}
						});
					}
				}
			}).start();
		}
	};
	
}
