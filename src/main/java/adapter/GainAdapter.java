package adapter;

/**
 * Shows each gain line as text.
 */
public class GainAdapter extends TextLineAdapter<String> {

    @Override
    protected CharSequence line(String data) {
        return data;
    }
}
