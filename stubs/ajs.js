/*
 * Stand-in for AJS, the application's shared script library, which this code does not hold: only
 * the calls the database settings page makes, AJS.FECRU.AJAX.ajaxUpdate and
 * AJS.FE.ADMIN.migrateDialog.
 */
var AJS = {
    FECRU: {
        AJAX: {
            /*
             * Sends params form-encoded to url (POST when post is true), shows the JSON reply's
             * message in the element targetId below what it holds, and calls callback with the reply.
             */
            ajaxUpdate: function (url, params, targetId, callback, post) {
                var fields = [];
                for (var name in params) {
                    fields.push(encodeURIComponent(name) + "=" + encodeURIComponent(params[name]));
                }
                var request = new XMLHttpRequest();
                request.open(post ? "POST" : "GET", post ? url : url + "?" + fields.join("&"));
                request.setRequestHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                request.onload = function () {
                    var reply = JSON.parse(request.responseText);
                    var target = document.getElementById(targetId);
                    var message = target.querySelector(".ajs_message");
                    if (!message) {
                        message = target.appendChild(document.createElement("div"));
                        message.className = "ajs_message";
                    }
                    message.textContent = reply.message;
                    callback(reply);
                };
                request.send(post ? fields.join("&") : null);
            }
        }
    },
    FE: {
        ADMIN: {
            /* Migrating the application's data is not part of this code: says so, changes nothing. */
            migrateDialog: function () {
                alert("Migrating the data to another database is not available here. Nothing was changed.");
            }
        }
    }
};
