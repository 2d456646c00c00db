// Stand-in for the Firebase core Flutter plugin's task listeners: c reports a task's value, b a
// task that gives none, or either the task's failure, to the pigeon result.
package S5;

public class l {
    public static void c(b3.h_2 task, c_2 callback) {
        if (task.h()) {
            callback.success(task.f());
        } else {
            callback.error(task.e());
        }
    }

    public static void b(b3.h_2 task, c_2 callback) {
        if (task.h()) {
            callback.success(null);
        } else {
            callback.error(task.e());
        }
    }
}
