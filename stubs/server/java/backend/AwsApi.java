// Backend replacement: the S3 bucket (PUT/GET objects) and the Cognito identity calls of the AWS SDK: plain stand-ins.
package backend;

import static backend.BackendServer.*;

final class AwsApi {

    private AwsApi() {
    }

    static void register() {
    }
}
