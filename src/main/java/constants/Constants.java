package constants;

public final class Constants {

    private Constants() {
    }

    /**
     * An entry of a training day: a set of reps, or a pause in seconds.
     */
    public enum SetType {
        SET, PAUSE
    }

    /**
     * TRAINING is a day of the training plan; RECORD is the free count-up session.
     */
    public enum SessionType {
        TRAINING, RECORD
    }

    public enum ImageType {
    }
}
