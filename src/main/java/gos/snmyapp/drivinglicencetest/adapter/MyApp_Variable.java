package gos.snmyapp.drivinglicencetest.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The quiz state that outlives each question's activity: the shuffled question order, how many
 * questions the round has, the scores and the position reached.
 */
public class MyApp_Variable {

    private static MyApp_Variable myapp_instance;

    public List<Integer> myapp_nlist = new ArrayList<>();
    public int myapp_counter, myapp_rscore, myapp_wscore, myapp_qid, myapp_adc;

    public static synchronized MyApp_Variable getInstance() {
        if (myapp_instance == null) {
            myapp_instance = new MyApp_Variable();
        }
        return myapp_instance;
    }
}
