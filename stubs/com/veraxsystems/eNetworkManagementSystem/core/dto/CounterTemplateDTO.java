// Stands in for the host's API: a counter template, one field for each argument of
// CounterHelper.makeSNMPCounterTemplate.
package com.veraxsystems.eNetworkManagementSystem.core.dto;

public class CounterTemplateDTO {
  public String name;
  public int minLimit;
  public int maxLimit;
  public int warningLimit;
  public int alarmLimit;
  public Float lowWarningThreshold;
  public Float lowAlarmThreshold;
  public Float highWarningThreshold;
  public Float highAlarmThreshold;
  public int otherLimit;
  public int valueType;
  public String group;
  public String unit;
  public int intervalMillis;
  public String expression;
  public String expressionKind;
  public boolean thresholdsEnabled;
  public boolean secondFlag;
}
