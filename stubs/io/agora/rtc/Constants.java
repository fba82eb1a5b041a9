package io.agora.rtc;

/**
 * Stand-in for the Agora 3.x constants (io.agora.rtc.Constants): the values the project's code and
 * the engine stand-in use.
 */
public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CONNECTION_STATE_FAILED = 5;
    public static final int CONNECTION_CHANGED_TOKEN_EXPIRED = 9;

    public enum AudioProfile {
        SPEECH_STANDARD(1);

        private final int value;

        AudioProfile(int value) {
            this.value = value;
        }

        public static int getValue(AudioProfile profile) {
            return profile.value;
        }
    }

    public enum AudioScenario {
        CHATROOM_GAMING(5);

        private final int value;

        AudioScenario(int value) {
            this.value = value;
        }

        public static int getValue(AudioScenario scenario) {
            return scenario.value;
        }
    }
}
