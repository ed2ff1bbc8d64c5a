/*
 * Plays a test sound on the right or left audio channel when the matching button is pressed, then
 * restores the screen after a delay. Each press releases any earlier MediaPlayer, highlights its
 * button, disables both buttons and shows a message. Esperaryaparar then posts a callback that
 * resets both images, re-enables the buttons and shows the ready text. onDestroy releases the last
 * player, and options opens the help screen.
 */
package com.norrorio.laurez10.audiochannelschecker;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    private ImageButton ibr,ibl;
    private TextView tv5;
    /**
     * Static, so every instance shares it; each press sets it to 1050 before use, so the reset
     * comes 1050 ms after playback starts.
     */
    private static int TiempoEspera=5000;
    private MediaPlayer mp;




    private LinearLayout laytotal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);




        tv5 =findViewById(R.id.tv5);

        ibl=findViewById(R.id.ibl);

        ibr=findViewById(R.id.ibr);

        laytotal=findViewById(R.id.laytotal);





        // Passing false selects light system-bar icons, and the insets are added to the padding of
        // laytotal.
        SystemBarHelper.applyEdgeToEdge(this, laytotal, false);

    }

    public void PresionR(View view){
        if(mp!=null){
        mp.release();}

        ibr.setImageResource(R.drawable.blueereluz);
        ibr.setEnabled(false);
        ibl.setEnabled(false);
        tv5.setText(getString(R.string.beepere));

        mp = MediaPlayer.create(this,R.raw.checkere);

        mp.setVolume(1.0f,1.0f);

        mp.start();

        TiempoEspera=1050;

        Esperaryaparar(TiempoEspera);

    }

    public void PresionL(View view){
        if(mp!=null){
             mp.release();}

        ibl.setImageResource(R.drawable.blueeleluz);
        ibr.setEnabled(false);
        ibl.setEnabled(false);
        tv5.setText(getString(R.string.beepele));

        mp = MediaPlayer.create(this,R.raw.checkele);

        mp.setVolume(1.0f,1.0f);

       mp.start();

        TiempoEspera=1050;

        Esperaryaparar(TiempoEspera);

    }

    private void Esperaryaparar(int miliseg) {

          // The Handler uses the calling thread's looper, so the reset runs on the UI thread.
          new Handler().postDelayed(()->{
                    ibl.setImageResource(R.drawable.blueele);
                    ibr.setImageResource(R.drawable.blueere);

                ibr.setEnabled(true);
                ibl.setEnabled(true);
              tv5.setText(R.string.beepready);
                },miliseg);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mp!=null){
        mp.release();}
    }

    public void options(View view){

        Intent intent= new Intent(this,help.class);
        startActivity(intent);


    }

}
