package com.tellerel.gamesdk.common.utils_base.logging.core;

/**
 * What a LogPrinter prints: the lowest console level and the default tag. The file level and the
 * file switch are kept as given; no file output exists.
 */
public class LogConfig {
    final int level;
    final int fileLevel;
    final boolean writeToFile;
    final String tag;

    private LogConfig(Builder builder) {
        this.level = builder.level;
        this.fileLevel = builder.fileLevel;
        this.writeToFile = builder.writeToFile;
        this.tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int level;
        private int fileLevel;
        private boolean writeToFile;
        private String tag;

        public Builder level(int level) {
            this.level = level;
            return this;
        }

        public Builder fileLevel(int fileLevel) {
            this.fileLevel = fileLevel;
            return this;
        }

        public Builder writeToFile(boolean writeToFile) {
            this.writeToFile = writeToFile;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
