/*
 * Release-build constants for the application id com.quanetia.moodtalker.questionnaire: debug is
 * off, the version code is 27 and the version name is 1.4.1.
 */
package com.quanetia.moodtalker.questionnaire;

public final class QuestionnaireBuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.quanetia.moodtalker.questionnaire";
  public static final String buildType = "release";
  public static final int versionCode = 27;
  public static final String versionName = "1.4.1";
}
