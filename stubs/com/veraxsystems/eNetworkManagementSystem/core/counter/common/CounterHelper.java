// Stands in for the host's API: builds counter templates.
package com.veraxsystems.eNetworkManagementSystem.core.counter.common;

import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterTemplateDTO;

public final class CounterHelper {

  private CounterHelper() {
  }

  /** A template holding each argument; intervalMillis is the polling interval (180000 ms). */
  public static CounterTemplateDTO makeSNMPCounterTemplate(final String name, final int minLimit,
      final int maxLimit, final int warningLimit, final int alarmLimit, final Float lowWarningThreshold,
      final Float lowAlarmThreshold, final Float highWarningThreshold, final Float highAlarmThreshold,
      final int otherLimit, final int valueType, final String group, final String unit,
      final int intervalMillis, final String expression, final String expressionKind,
      final boolean thresholdsEnabled, final boolean secondFlag) {
    final CounterTemplateDTO template = new CounterTemplateDTO();
    template.name = name;
    template.minLimit = minLimit;
    template.maxLimit = maxLimit;
    template.warningLimit = warningLimit;
    template.alarmLimit = alarmLimit;
    template.lowWarningThreshold = lowWarningThreshold;
    template.lowAlarmThreshold = lowAlarmThreshold;
    template.highWarningThreshold = highWarningThreshold;
    template.highAlarmThreshold = highAlarmThreshold;
    template.otherLimit = otherLimit;
    template.valueType = valueType;
    template.group = group;
    template.unit = unit;
    template.intervalMillis = intervalMillis;
    template.expression = expression;
    template.expressionKind = expressionKind;
    template.thresholdsEnabled = thresholdsEnabled;
    template.secondFlag = secondFlag;
    return template;
  }
}
