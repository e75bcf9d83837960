// Stand-in for Firebase Crashlytics' report model
// (com.google.firebase.crashlytics.internal.model.CrashlyticsReport): only the nested
// Session.Event.Application.ProcessDetails value and its builder.
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {

    public abstract static class Session {
        public abstract static class Event {
            public abstract static class Application {

                /** One running process: name, pid, importance, and whether it is the app's default process. */
                public static final class ProcessDetails {
                    private final String processName;
                    private final int pid;
                    private final int importance;
                    private final boolean defaultProcess;

                    private ProcessDetails(String processName, int pid, int importance, boolean defaultProcess) {
                        this.processName = processName;
                        this.pid = pid;
                        this.importance = importance;
                        this.defaultProcess = defaultProcess;
                    }

                    public static Builder builder() {
                        return new Builder();
                    }

                    /**
                     * Only the pid can be read back; the real class also exposes name, importance
                     * and default-process flag.
                     */
                    public int getPid() {
                        return pid;
                    }

                    public static final class Builder {
                        private String processName;
                        private int pid;
                        private int importance;
                        private boolean defaultProcess;

                        public Builder setProcessName(String processName) {
                            this.processName = processName;
                            return this;
                        }

                        public Builder setPid(int pid) {
                            this.pid = pid;
                            return this;
                        }

                        public Builder setImportance(int importance) {
                            this.importance = importance;
                            return this;
                        }

                        public Builder setDefaultProcess(boolean defaultProcess) {
                            this.defaultProcess = defaultProcess;
                            return this;
                        }

                        /**
                         * Never checks that each property was set, unlike the real builder, which
                         * throws; an unset name stays null.
                         */
                        public ProcessDetails build() {
                            return new ProcessDetails(processName, pid, importance, defaultProcess);
                        }
                    }
                }
            }
        }
    }
}
