package gos.snmyapp.drivinglicencetest.adapter;

/**
 * One question of the bank: its text, options A to C, the right option's number (1 to 3) and the
 * name of its sign drawable, empty when it has none.
 */
public class MyApp_Question {

    private final String myapp_QUESTION, myapp_OPTA, myapp_OPTB, myapp_OPTC, myapp_IMAGEPATH;
    private final Integer myapp_ANSWER;

    public MyApp_Question(String question, String optA, String optB, String optC, Integer answer, String imagePath) {
        myapp_QUESTION = question;
        myapp_OPTA = optA;
        myapp_OPTB = optB;
        myapp_OPTC = optC;
        myapp_ANSWER = answer;
        myapp_IMAGEPATH = imagePath;
    }

    public String getMyapp_QUESTION() {
        return myapp_QUESTION;
    }

    public String getMyapp_OPTA() {
        return myapp_OPTA;
    }

    public String getMyapp_OPTB() {
        return myapp_OPTB;
    }

    public String getMyapp_OPTC() {
        return myapp_OPTC;
    }

    public Integer getMyapp_ANSWER() {
        return myapp_ANSWER;
    }

    public String getMyapp_IMAGEPATH() {
        return myapp_IMAGEPATH;
    }
}
