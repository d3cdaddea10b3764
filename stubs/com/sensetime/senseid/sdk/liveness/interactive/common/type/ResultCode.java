// Stand-in for the SenseTime interactive liveness SDK (no registry serves it; it needs a camera and a licence): the
// outcome of a call: OK, or the error this stand-in answers.
package com.sensetime.senseid.sdk.liveness.interactive.common.type;

public enum ResultCode {
    OK,
    ERROR_LICENSE_FILE_NOT_FOUND
}
